package de.melvirio.cosmeticsmod.handler;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.enums.EnumTexture;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.labymod.main.LabyMod;
import net.labymod.user.cosmetic.custom.CosmeticImageHandler;
import net.labymod.utils.Consumer;

/**
 * Loads the local texture files into the game; the versions do the game's part.
 */
public abstract class TextureHandler {

	/** Frame counts of the loaded GIFs by lowercased file name without ".gif". */
	public final Map<String, Integer> gifCapes = new ConcurrentHashMap<>();
	public final Map<String, Integer> gifBandanas = new ConcurrentHashMap<>();

	public abstract void loadIntoHandler(CosmeticImageHandler handler, UUID uuid, String resourceName);

	public abstract void loadTexture(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage);

	public abstract void loadTexture(String url, String resourceName, Consumer<Boolean> consumer, boolean parseImage);

	/**
	 * With parse, the image shows the bare cape area (22:17, as GifScaler makes it) and is laid into
	 * the top left of Minecraft's 64:32 cape layout. Without, it is returned as it is.
	 */
	public BufferedImage parseImage(BufferedImage img, boolean parse) {
		if(!parse)
			return img;
		int width = img.getWidth() * 64 / 22;
		BufferedImage cape = new BufferedImage(width, width / 2, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = cape.createGraphics();
		g.drawImage(img, 0, 0, null);
		g.dispose();
		return cape;
	}

	/** LabyMod's image handler of the cosmetic with this id (0 is the cape). */
	public CosmeticImageHandler getHandler(int id) {
		return LabyMod.getInstance().getUserManager().getCosmeticImageManager().getImageHandler(id);
	}

	/** Lists and loads the files of every texture folder under Cosmetics/. */
	public void reloadAllTextures() {
		for(EnumTexture texture : EnumTexture.getValues()) {
			if(texture.clearList())
				texture.getList().clear();
			texture.getFolder().mkdirs();
			File[] files = texture.getFolder().listFiles();
			if(files != null) {
				for(File file : files) {
					String name = file.getName();
					if(!file.isFile() || !name.toLowerCase().endsWith(texture.getExtension()))
						continue;
					if(!texture.getList().contains(name))
						texture.getList().add(name);
					loadTexture(file, texture.getResourceName() + "/" + name, loaded -> {
						if(!loaded)
							System.out.println(CosmeticsMod.PREFIX + "Could not load " + file);
					}, texture.parseImage());
				}
			}
			texture.setLoaded(true);
		}
	}
}
