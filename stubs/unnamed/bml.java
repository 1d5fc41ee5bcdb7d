/* Stand-in for Minecraft (1.8.9 TextureUtil: keeps each uploaded image by texture id, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.lwjgl.opengl.GL11;

public class bml {
	public static final Map<Integer, BufferedImage> uploaded = new ConcurrentHashMap<>();

	public static int newId() {
		return GL11.glGenTextures();
	}

	public static int a(int textureId, BufferedImage image) {
		uploaded.put(textureId, image);
		GL11.sizes.put(textureId, image.getWidth() + "x" + image.getHeight());
		return textureId;
	}
}
