/* Stand-in for Forge (the host's mod loader); does no rendering. */
package net.minecraftforge.client.event;

public class GuiOpenEvent {
	public final Object gui;

	public GuiOpenEvent(Object gui) {
		this.gui = gui;
	}
}
