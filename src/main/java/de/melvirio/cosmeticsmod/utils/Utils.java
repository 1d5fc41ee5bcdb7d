package de.melvirio.cosmeticsmod.utils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.net.ssl.SSLSocketFactory;

import net.labymod.main.Source;

import org.apache.commons.io.IOUtils;

public class Utils {

	/**
	 * The body of the URL, or of the backup URL when the first fails, or null. The args fill the
	 * URLs' %s placeholders as String.format does.
	 */
	public static String readURL(String url, String backupUrl, Object... args) {
		String data = read(format(url, args));
		if(data == null && backupUrl != null)
			data = read(format(backupUrl, args));
		return data;
	}

	private static String format(String url, Object... args) {
		return args.length == 0 ? url : String.format(url, args);
	}

	private static String read(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestProperty("User-Agent", Source.getUserAgent());
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(3000);
			if(connection.getResponseCode() / 100 != 2)
				return null;
			try(InputStream in = connection.getInputStream()) {
				return IOUtils.toString(in, StandardCharsets.UTF_8);
			}
		} catch(Exception e) {
			return null;
		}
	}

	/** The server's encoding: Base64 of UTF-8 text. */
	public static String decode(String data) {
		return new String(decodeBase64(data), StandardCharsets.UTF_8);
	}

	public static byte[] decodeBase64(String data) {
		return Base64.getMimeDecoder().decode(data.trim());
	}

	public static SSLSocketFactory getSSLFactory() {
		return (SSLSocketFactory) SSLSocketFactory.getDefault();
	}

	/**
	 * Finds a jar whose name holds the keyword: with addonFolder in LabyMod's addon folder of the
	 * running version, else in LabyMod's folder. Without one, the file of that name there.
	 */
	public static File initFile(String name, String keyword, boolean addonFolder) {
		String version = Source.ABOUT_MC_VERSION.substring(0, Source.ABOUT_MC_VERSION.lastIndexOf('.'));
		File folder = addonFolder ? new File("LabyMod/addons-" + version) : new File("LabyMod");
		File[] files = folder.listFiles();
		if(files != null) {
			for(File file : files) {
				String fileName = file.getName().toLowerCase();
				if(fileName.contains(keyword) && fileName.endsWith(".jar"))
					return file;
			}
		}
		return new File(folder, name);
	}
}
