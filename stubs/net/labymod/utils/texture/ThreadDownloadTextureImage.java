/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.utils.texture;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import net.labymod.utils.Consumer;
import unnamed.bml;
import unnamed.bni;
import unnamed.ejq;
import unnamed.jy;

/** Downloads an image when the texture manager loads it, runs the parser and tells the consumer. */
public class ThreadDownloadTextureImage extends ejq {
	private final String url;
	private final Consumer<Boolean> consumer;
	private final String userAgent;
	private SSLSocketFactory socketFactory;
	private TextureImageParser parser;
	private BufferedImage image;

	public ThreadDownloadTextureImage(String url, jy location, Consumer<Boolean> consumer, String userAgent) {
		this.url = url;
		this.consumer = consumer;
		this.userAgent = userAgent;
	}

	public void setSocketFactory(SSLSocketFactory socketFactory) {
		this.socketFactory = socketFactory;
	}

	public void setTextureImageParser(TextureImageParser parser) {
		this.parser = parser;
	}

	public BufferedImage getImage() {
		return image;
	}

	@Override
	public void a(bni resourceManager) {
		Thread thread = new Thread(this::download, "Texture Downloader");
		thread.setDaemon(true);
		thread.start();
	}

	private void download() {
		boolean ok = false;
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection instanceof HttpsURLConnection && socketFactory != null)
				((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
			connection.setRequestProperty("User-Agent", userAgent);
			if (connection.getResponseCode() / 100 == 2) {
				try (InputStream in = connection.getInputStream()) {
					BufferedImage img = ImageIO.read(in);
					image = img != null && parser != null ? parser.parseImage(img) : img;
				}
				if (image != null) {
					bml.a(b(), image);
					ok = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The consumer gets false on any failure here: a non-2xx response, an image ImageIO cannot
		// read, a null parse result or a thrown exception.
		if (consumer != null)
			consumer.accept(ok);
	}

	public interface TextureImageParser {
		BufferedImage parseImage(BufferedImage image);
	}
}
