/* Stand-in for LWJGL's OpenGL 1.1 calls; no GL runs here: it keeps the bound texture and the size uploaded to each, adds the matrix moves to the host's draw record and draws nothing. */
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.labymod.utils.DrawUtils;

public class GL11 {
	public static final int GL_TEXTURE_2D = 3553;
	public static final int GL_TEXTURE_MIN_FILTER = 10241;
	public static final int GL_LINEAR = 9729;
	public static final int GL_RGBA = 6408;
	public static final int GL_UNSIGNED_BYTE = 5121;

	public static volatile int boundTexture;
	/** The size of the image uploaded to each texture, as "widthxheight". */
	public static final Map<Integer, String> sizes = new ConcurrentHashMap<>();
	private static final AtomicInteger ids = new AtomicInteger(1);

	public static int glGenTextures() {
		return ids.getAndIncrement();
	}

	public static void glBindTexture(int target, int texture) {
		boundTexture = texture;
	}

	public static void glTexParameteri(int target, int name, int param) {
	}

	public static void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
		sizes.put(boundTexture, width + "x" + height);
	}

	public static void glPushMatrix() {
		DrawUtils.drawn.add("push");
	}

	public static void glPopMatrix() {
		DrawUtils.drawn.add("pop");
	}

	public static void glTranslated(double x, double y, double z) {
		DrawUtils.drawn.add("translate " + x + "," + y + "," + z);
	}

	public static void glRotatef(float angle, float x, float y, float z) {
		DrawUtils.drawn.add("rotate " + angle + " about " + x + "," + y + "," + z);
	}

	public static void glScalef(float x, float y, float z) {
		DrawUtils.drawn.add("scale " + x + "," + y + "," + z);
	}
}
