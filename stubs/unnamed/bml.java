/* Stand-in for Minecraft (1.8.9 TextureUtil: keeps each uploaded image by texture id, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class bml {
	public static final Map<Integer, BufferedImage> uploaded = new ConcurrentHashMap<>();
	private static final AtomicInteger ids = new AtomicInteger(1);

	public static int newId() {
		return ids.getAndIncrement();
	}

	public static int a(int textureId, BufferedImage image) {
		uploaded.put(textureId, image);
		return textureId;
	}
}
