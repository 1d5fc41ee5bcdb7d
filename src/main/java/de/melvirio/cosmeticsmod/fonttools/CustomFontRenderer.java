/*
 * Text drawing contract for font renderers: draw or render a string with a colour and optional
 * shadow, measure its width, and find or trim the part that fits a width.
 */
package de.melvirio.cosmeticsmod.fonttools;

public interface CustomFontRenderer {
	public int drawString(String s, float x, float y, int color, boolean shadow);

	public int renderString(String s, float x, float y, int color, boolean shadow);

	public int getStringWidth(String s);

	public int sizeStringToWidth(String text, int width);

	public String trimStringToWidth(String text, int width, boolean reverse);
}
