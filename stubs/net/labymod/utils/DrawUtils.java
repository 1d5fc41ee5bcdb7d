/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lwjgl.opengl.GL11;

import unnamed.bew;

/** Records every draw call as a line of text in {@link #drawn}; a texture with the one bound. */
public class DrawUtils {
	public static final List<String> drawn = new CopyOnWriteArrayList<>();

	public void drawRectangle(int left, int top, int right, int bottom, int color) {
		drawn.add("rect " + left + "," + top + "," + right + "," + bottom);
	}

	public void drawTexture(double x, double y, double width, double height, double maxWidth, double maxHeight, float alpha) {
		drawn.add("texture " + x + "," + y + " " + maxWidth + "x" + maxHeight + " bound " + GL11.boundTexture + " " + GL11.sizes.get(GL11.boundTexture));
	}

	public void drawString(String text, double x, double y, double size, int color, boolean shadow) {
		drawn.add("string " + text + " at " + x + "," + y + " size " + size + (shadow ? " shadow" : ""));
	}

	public int getStringWidth(String text) {
		return text.length() * 6;
	}

	public static void drawEntityOnScreen(int x, int y, int size, float mouseX, float mouseY, int rotation, int a, int b, bew entity) {
		drawn.add("entity " + x + "," + y + " size " + size + " rotation " + rotation);
	}
}
