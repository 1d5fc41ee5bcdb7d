/* Stand-in for Minecraft (1.16.5 NativeImage, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class det {
	public final BufferedImage image;

	private det(BufferedImage image) {
		this.image = image;
	}

	public static det a(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			throw new IOException("Bad image");
		return new det(image);
	}
}
