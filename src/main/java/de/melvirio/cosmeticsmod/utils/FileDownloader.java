package de.melvirio.cosmeticsmod.utils;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import net.labymod.main.Source;

import org.apache.commons.io.FileUtils;

/**
 * Downloads a URL to a file. The download goes to a temporary file first, so a failed one leaves
 * the old file as it was. Downloads run one after another, so two for the same file leave it whole.
 */
public class FileDownloader implements Runnable {

	private String url;
	private File file;

	public FileDownloader(String url, File file) {
		this.url = url;
		this.file = file;
	}

	public void run() {
		synchronized(FileDownloader.class) {
			download();
		}
	}

	private void download() {
		File tmp = new File(file.getPath() + ".tmp");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestProperty("User-Agent", Source.getUserAgent());
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(10000);
			if(connection.getResponseCode() / 100 != 2) {
				System.out.println(CosmeticsMod.PREFIX + "Download failed: " + url);
				return;
			}
			FileUtils.copyInputStreamToFile(connection.getInputStream(), tmp);
			FileUtils.deleteQuietly(file);
			FileUtils.moveFile(tmp, file);
			System.out.println(CosmeticsMod.PREFIX + "Downloaded " + file.getName());
		} catch(Exception e) {
			FileUtils.deleteQuietly(tmp);
			System.out.println(CosmeticsMod.PREFIX + "Download failed: " + url + " (" + e + ")");
		}
	}
}
