/* Stand-in for Minecraft (1.12.2 TextureUtil, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.awt.image.BufferedImage;

public class cdt {
	public static int a(int textureId, BufferedImage image) {
		return bml.a(textureId, image);
	}
}
