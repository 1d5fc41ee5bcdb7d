/*
 * Checks rules of the cosmetic and texture enums, gif frame stepping, cape image layout and jar
 * lookup without starting the addon. Loader records the resource names the gif code asks for and
 * ignores file and URL loads, so frame order can be seen without any texture being made.
 */
package de.melvirio.cosmeticsmod;

import static org.junit.Assert.*;

import de.melvirio.cosmeticsmod.enums.EnumCosmetic;
import de.melvirio.cosmeticsmod.enums.EnumTexture;
import de.melvirio.cosmeticsmod.giftools.GifTexture;
import de.melvirio.cosmeticsmod.handler.TextureHandler;
import de.melvirio.cosmeticsmod.utils.Utils;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.labymod.user.cosmetic.custom.CosmeticImageHandler;
import net.labymod.utils.Consumer;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** The rules the jobs rest on, without a running addon. */
public class RulesTest {

	/** Keeps what it was asked to load. */
	private static class Loader extends TextureHandler {
		final List<String> loaded = new ArrayList<>();

		public void loadIntoHandler(CosmeticImageHandler handler, UUID uuid, String resourceName) {
			loaded.add(resourceName);
		}

		public void loadTexture(File file, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
		}

		public void loadTexture(String url, String resourceName, Consumer<Boolean> consumer, boolean parseImage) {
		}
	}

	@Test
	public void cosmeticAndTextureLookups() {
		// Category entries use negative ids, and an unknown id, or a texture with no cosmetic,
		// gives null.
		assertEquals(EnumCosmetic.CATEGORY_WINGS, EnumCosmetic.getById(-100));
		assertEquals(EnumCosmetic.NAMETAG, EnumCosmetic.getById(-3));
		assertNull(EnumCosmetic.getById(9999));
		assertNull(EnumCosmetic.getByTexture(EnumTexture.LOGO));
		assertEquals(EnumTexture.GIFCAPE, EnumTexture.getByCosmetic(EnumCosmetic.GIFCAPE));
		assertFalse(EnumCosmetic.BABYDRAGON.isRemote());
		assertTrue(EnumCosmetic.PARROT.isRemote());
		assertEquals(2, EnumCosmetic.MUSTACHE.getColorData().length);
		assertNull(EnumCosmetic.MOOSEHAT.getData());
	}

	@Test
	public void gifTextureWrapsAndWaitsBySpeed() {
		Loader loader = new Loader();
		GifTexture gif = new GifTexture("gifcapes", 0);
		// With two frames and names built as folder, file, -f- and frame index, three ticks give
		// frames 0, 1 and then 0 again.
		gif.activate("wave.gif", 2);
		for (int tick = 1; tick <= 3; tick++)
			gif.onTick(tick, UUID.randomUUID(), loader);
		assertEquals(Arrays.asList("gifcapes/wave.gif-f-0", "gifcapes/wave.gif-f-1", "gifcapes/wave.gif-f-0"), loader.loaded);
		// At speed 1 the nine ticks 1 to 9 add only one load, taking the list from 3 names to 4.
		gif.setSpeed(1);
		for (int tick = 1; tick <= 9; tick++)
			gif.onTick(tick, UUID.randomUUID(), loader);
		assertEquals(4, loader.loaded.size());
		gif.deactivate();
		// Once deactivated, a tick loads nothing.
		gif.onTick(5, UUID.randomUUID(), loader);
		assertEquals(4, loader.loaded.size());
	}

	@Test
	public void parseImageLaysTheCapeAreaIntoTheCapeLayout() {
		BufferedImage area = new BufferedImage(176, 136, BufferedImage.TYPE_INT_ARGB);
		area.setRGB(175, 135, 0xFFFF0000);
		// Without the cape flag the very same image object comes back.
		assertSame(area, new Loader().parseImage(area, false));
		BufferedImage cape = new Loader().parseImage(area, true);
		assertEquals(512, cape.getWidth());
		assertEquals(256, cape.getHeight());
		// With it, the 176x136 area sits at the top left of a 512x256 image: its last pixel at
		// 175,135 is kept, and the pixel to its right stays fully transparent.
		assertEquals(0xFFFF0000, cape.getRGB(175, 135));
		assertEquals(0, cape.getRGB(176, 135));
	}

	@Test
	public void initFileFindsTheJarByKeyword() throws Exception {
		FileUtils.deleteDirectory(new File("LabyMod"));
		// With no LabyMod folder the default name in the versioned addons folder is returned. Once
		// a renamed jar matching the keyword exists, that jar is chosen. False as the last
		// argument gives the LabyMod folder itself.
		assertEquals(new File("LabyMod/addons-1.8/CosmeticsMod.jar"), Utils.initFile("CosmeticsMod.jar", "cosmeticsmod", true));
		File renamed = new File("LabyMod/addons-1.8/CosmeticsMod-1.9.jar");
		FileUtils.touch(renamed);
		assertEquals(renamed, Utils.initFile("CosmeticsMod.jar", "cosmeticsmod", true));
		assertEquals(new File("LabyMod/AddonInstaller.jar"), Utils.initFile("AddonInstaller.jar", "addoninstaller", false));
		assertEquals("{\"a\":1}", Utils.decode("eyJhIjoxfQ=="));
	}
}
