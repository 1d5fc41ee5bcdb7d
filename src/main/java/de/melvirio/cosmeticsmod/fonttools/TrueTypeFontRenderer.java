package de.melvirio.cosmeticsmod.fonttools;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import net.labymod.main.LabyMod;

import org.lwjgl.opengl.GL11;

/**
 * Draws text in a TrueType font: rasterised into an image, made a texture once per string and
 * drawn in place of the text. Measured and drawn in Minecraft's font units: a line 10 high.
 */
public class TrueTypeFontRenderer implements CustomFontRenderer {

	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private static final int LINE_HEIGHT = 10;

	private final Font font;
	/** The texture of each string drawn, by colour and string. */
	private final Map<String, Integer> textures = new HashMap<>();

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
		if(width > 0) {
			int texture = textures.computeIfAbsent(color + ":" + s, key -> {
				int imageWidth = (int) Math.ceil(font.getStringBounds(s, CONTEXT).getWidth());
				int height = (int) Math.ceil(font.getLineMetrics(s, CONTEXT).getHeight());
				BufferedImage image = new BufferedImage(imageWidth, height, BufferedImage.TYPE_INT_ARGB);
				Graphics2D g = image.createGraphics();
				g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				g.setFont(font);
				g.setColor(new Color(color, true));
				g.drawString(s, 0, font.getLineMetrics(s, CONTEXT).getAscent());
				g.dispose();
				return upload(image);
			});
			CosmeticsMod.getInstance().getVersionHandler().bindTexture(texture);
			LabyMod.getInstance().getDrawUtils().drawTexture(x, y, width, LINE_HEIGHT, width, LINE_HEIGHT, 1F);
		}
		return (int) x + width;
	}

	/** A new GL texture holding the image. */
	private static int upload(BufferedImage image) {
		int width = image.getWidth(), height = image.getHeight();
		ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4);
		for(int argb : image.getRGB(0, 0, width, height, null, 0, width))
			pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >> 24));
		pixels.flip();
		int texture = GL11.glGenTextures();
		CosmeticsMod.getInstance().getVersionHandler().bindTexture(texture);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
		GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
		return texture;
	}

	public int getStringWidth(String s) {
		return (int) Math.ceil(font.getStringBounds(s, CONTEXT).getWidth() * LINE_HEIGHT / font.getLineMetrics(s, CONTEXT).getHeight());
	}

	/** How many characters of the string fit into the width. */
	public int sizeStringToWidth(String text, int width) {
		int i = 0;
		while(i < text.length() && getStringWidth(text.substring(0, i + 1)) <= width)
			i++;
		return i;
	}

	/** The string cut to the width, from its end when reverse is set. */
	public String trimStringToWidth(String text, int width, boolean reverse) {
		if(!reverse)
			return text.substring(0, sizeStringToWidth(text, width));
		int i = text.length();
		while(i > 0 && getStringWidth(text.substring(i - 1)) <= width)
			i--;
		return text.substring(i);
	}
}
