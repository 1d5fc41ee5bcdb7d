package de.melvirio.cosmeticsmod.fonttools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

import net.labymod.main.LabyMod;

/**
 * Draws text in a TrueType font: measured with the font's own metrics and rasterised into an
 * image that is drawn in place of the text.
 */
public class TrueTypeFontRenderer implements CustomFontRenderer {

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private final Font font;
	private BufferedImage lastImage;

	public TrueTypeFontRenderer(Font font) {
		this.font = font;
	}

	public int drawString(String s, float x, float y, int color, boolean shadow) {
		if(shadow)
			renderString(s, x + 1, y + 1, (color & 0xFCFCFC) >> 2 | color & 0xFF000000, false);
		return renderString(s, x, y, color, false);
	}

	public int renderString(String s, float x, float y, int color, boolean shadow) {
		int width = getStringWidth(s);
		int height = (int) Math.ceil(font.getLineMetrics(s, CONTEXT).getHeight());
		if(width > 0) {
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setFont(font);
			g.setColor(new Color(color, true));
			g.drawString(s, 0, font.getLineMetrics(s, CONTEXT).getAscent());
			g.dispose();
			lastImage = image;
			LabyMod.getInstance().getDrawUtils().drawTexture(x, y, width, height, width, height, 1F);
		}
		return (int) x + width;
	}

	public int getStringWidth(String s) {
		return (int) Math.ceil(font.getStringBounds(s, CONTEXT).getWidth());
	}

	/** How many characters of the string fit into the width. */
	public int sizeStringToWidth(String par1Str, int par2) {
		int i = 0;
		while(i < par1Str.length() && getStringWidth(par1Str.substring(0, i + 1)) <= par2)
			i++;
		return i;
	}

	/** The string cut to the width, from its end when reverse is set. */
	public String trimStringToWidth(String par1Str, int par2, boolean par3) {
		if(!par3)
			return par1Str.substring(0, sizeStringToWidth(par1Str, par2));
		int i = par1Str.length();
		while(i > 0 && getStringWidth(par1Str.substring(i - 1)) <= par2)
			i--;
		return par1Str.substring(i);
	}

	/** The last line rasterised. */
	public BufferedImage getLastImage() {
		return lastImage;
	}
}
