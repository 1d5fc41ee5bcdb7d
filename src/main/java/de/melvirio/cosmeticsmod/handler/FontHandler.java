package de.melvirio.cosmeticsmod.handler;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.fonttools.CustomFontRenderer;
import de.melvirio.cosmeticsmod.fonttools.TrueTypeFontRenderer;
import de.melvirio.cosmeticsmod.utils.FileDownloader;

import java.awt.Font;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The nametag fonts: Cosmetics/fonts/<number>.ttf, downloaded from the addon's file host. Font 0
 * is Minecraft's own.
 */
public class FontHandler {

	public static final String FONT_URL = "http://files.example/fonts/%d.ttf";
	public static final float FONT_SIZE = 18F;

	private final File folder = new File("Cosmetics/fonts");
	private final Map<Integer, Font> registered = new ConcurrentHashMap<>();
	private final Map<Integer, CustomFontRenderer> fonts = new ConcurrentHashMap<>();
	private final CosmeticsMod mod;
	private int fontDownloads;

	public FontHandler(CosmeticsMod mod) {
		this.mod = mod;
	}

	/** Reads each font file not read yet. */
	public void registerFonts() {
		folder.mkdirs();
		File[] files = folder.listFiles((dir, name) -> name.matches("\\d+\\.ttf"));
		if(files == null)
			return;
		for(File file : files) {
			int number = Integer.parseInt(file.getName().replace(".ttf", ""));
			if(registered.containsKey(number))
				continue;
			try {
				registered.put(number, Font.createFont(Font.TRUETYPE_FONT, file).deriveFont(FONT_SIZE));
			} catch(Exception e) {
				System.out.println(CosmeticsMod.PREFIX + "Could not read font " + file + ": " + e);
			}
		}
	}

	public void loadFonts() {
		registered.forEach((number, font) -> fonts.computeIfAbsent(number, n -> new TrueTypeFontRenderer(font)));
	}

	/** Loads the fonts that arrived since; true when there are new ones. */
	public boolean reloadFonts() {
		int count = fonts.size();
		registerFonts();
		loadFonts();
		return fonts.size() > count;
	}

	public void setFontDownloads(int fontDownloads) {
		this.fontDownloads = fontDownloads;
	}

	/** Downloads fonts 1 to the server's count that are not here yet. */
	public void downloadFonts() {
		folder.mkdirs();
		for(int i = 1; i <= fontDownloads; i++) {
			File file = new File(folder, i + ".ttf");
			if(!file.exists())
				new FileDownloader(String.format(FONT_URL, i), file).run();
		}
	}

	/** The font with this number, or null for Minecraft's own. */
	public CustomFontRenderer getFont(int number) {
		return fonts.get(number);
	}
}
