package de.melvirio.cosmeticsmod.fonttools;

/**
 * Common text drawing and measuring operations that font implementations provide.
 */
public abstract interface CustomFontRenderer {
	public abstract int drawString(String s, float x, float y, int color, boolean shadow);

	public abstract int renderString(String s, float x, float y, int color, boolean shadow);

	public abstract int getStringWidth(String s);

	public int sizeStringToWidth(String par1Str, int par2);

	public String trimStringToWidth(String par1Str, int par2, boolean par3);
}
