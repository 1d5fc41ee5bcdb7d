/* Stand-in for Minecraft (1.8.9 TextureUtil: records each uploaded image's size in GL11, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.awt.image.BufferedImage;

import org.lwjgl.opengl.GL11;

public class bml {
	public static int newId() {
		return GL11.glGenTextures();
	}

	public static int a(int textureId, BufferedImage image) {
		GL11.sizes.put(textureId, image.getWidth() + "x" + image.getHeight());
		return textureId;
	}
}
