/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.core;

public class LabyModCore {
	private static final MinecraftAdapter minecraft = new MinecraftAdapter();

	public static MinecraftAdapter getMinecraft() {
		return minecraft;
	}
}
