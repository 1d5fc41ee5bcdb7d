/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.utils;

public class ModColor {
	public static int toRGB(int r, int g, int b, int a) {
		return (a & 255) << 24 | (r & 255) << 16 | (g & 255) << 8 | b & 255;
	}
}
