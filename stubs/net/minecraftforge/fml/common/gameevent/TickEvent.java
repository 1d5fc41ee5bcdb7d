/* Stand-in for Forge (the host's mod loader); does no rendering. */
package net.minecraftforge.fml.common.gameevent;

public class TickEvent {
	public static class ClientTickEvent extends TickEvent {
	}
}
