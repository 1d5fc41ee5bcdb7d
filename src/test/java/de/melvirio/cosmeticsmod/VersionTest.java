/*
 * Holds the cases shared by the per-version adapters. Each subclass starts the addon once for its
 * version and supplies hooks to its texture, open screen, cape, session service and game settings.
 * mod is static, so all cases of one class run against one running addon, and changes such as the
 * cape setting carry over between them. Drawing and GL state are read from the lists recorded by
 * DrawUtils and GL11.
 */
package de.melvirio.cosmeticsmod;

import static de.melvirio.cosmeticsmod.TestHost.*;
import static org.junit.Assert.*;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import de.gommzy.nametags.Main;
import de.gommzy.nametags.api.BadgeReciver;
import de.melvirio.cosmeticsmod.handler.VersionHandler;
import de.melvirio.cosmeticsmod.utils.AddonCheck;

import example.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.labymod.addon.AddonLoader;
import net.labymod.core.LabyModCore;
import net.labymod.main.LabyMod;
import net.labymod.utils.DrawUtils;

import org.junit.Test;

import org.lwjgl.opengl.GL11;

import unnamed.avh;
import unnamed.bmk;
import unnamed.dzm;

/** What each Minecraft version does its own way; a subclass a version. */
public abstract class VersionTest {

	protected static CosmeticsMod mod;

	protected static void start(String version) throws Exception {
		// The badges addon is registered, turned on and given a vip badge for BUILDER before the
		// start.
		AddonLoader.addons.put(UUID.fromString(AddonCheck.BADGES), new CosmeticsMod());
		Main.addonEnabled = true;
		BadgeReciver.badges.put(BUILDER.toString(), new ArrayList<>(Collections.singletonList("vip")));
		// The config turns the gif cape on with wave.gif, and three ticks follow.
		mod = TestHost.start(version, "{\"GIFCAPE\":true,\"GIFCAPE-D\":\"wave.gif\"}");
		ticks(3);
	}

	protected abstract bmk texture(String location);

	protected abstract Object screen();

	protected abstract String cape();

	protected abstract MinecraftSessionService sessions();

	protected abstract avh settings();

	@Test
	public void job11LocalTexturesAreLoadedAndLaidOut() {
		assertTrue(de.melvirio.cosmeticsmod.enums.EnumTexture.CAPE.getList().contains("red.png"));
		// wave has three frames, numbered 0 to 2. The still cape is laid out at 256x128, while
		// each gif frame keeps the 176x136 area size.
		assertEquals(Integer.valueOf(3), mod.getManager().getTextureHandler().gifCapes.get("wave"));
		assertEquals("256x128", GL11.sizes.get(texture("cmcapes/red.png").b()));
		assertEquals("176x136", GL11.sizes.get(texture("gifcapes/wave.gif-f-2").b()));
	}

	@Test
	public void job12GifCapeFramesAdvance() throws Exception {
		Set<String> frames = new HashSet<>();
		for (int i = 0; i < 3; i++) {
			ticks(1);
			frames.add(LabyMod.getInstance().getUserManager().getCosmeticImageManager().getImageHandler(0).getResourceLocations().get(PLAYER).getPath());
		}
		// With three frames, three ticks show three different frame paths for the player.
		assertEquals(3, frames.size());
	}

	@Test
	public void job17NametagsAreDrawnAtThePlayerInTheirFontAndRaisedForBadges() {
		DrawUtils.drawn.clear();
		Host.render(new dzm(PLAYER, ""));
		assertEquals(!CosmeticsMod.v116, DrawUtils.drawn.get(1).startsWith("translate 1.0,0.67"));
		int scaled = DrawUtils.drawn.indexOf("scale 2.0,2.0,1.0");
		// Two entries after the 2x scale comes a texture at a negative x and 10 high.
		assertTrue(DrawUtils.drawn.get(scaled + 2).matches("texture -[\\d.]+,0\\.0 [\\d.]+x10\\.0 bound \\d+ \\d+x\\d+"));
		Host.render(new dzm(BUILDER, ""));
		Host.render(new dzm(MEMBER, ""));
		// The two text lines sit 13.33 apart, the higher one at -26.66.
		assertTrue(drawn("string Team Blue at -36.0,-13.33"));
		assertTrue(drawn("string Builder at -28.0,-26.66"));
		assertTrue(DrawUtils.drawn.contains("string [Team] Alex at -33.0,0.0 size 1.0 shadow"));
		assertTrue(drawn("texture -43.0,0.0 8.0x8.0 bound"));
		DrawUtils.drawn.clear();
		mod.getNametagHandler().setEnabled(false);
		Host.render(new dzm(MEMBER, ""));
		// Turned back on before the assert, so a failure still leaves later cases with nametags
		// on.
		mod.getNametagHandler().setEnabled(true);
		assertTrue(DrawUtils.drawn.isEmpty());
	}

	protected static boolean drawn(String prefix) {
		// Matches by prefix, because recorded lines end in values such as texture ids.
		return DrawUtils.drawn.stream().anyMatch(line -> line.startsWith(prefix));
	}

	@Test
	public void job19VersionAdapters() throws Exception {
		VersionHandler version = mod.getVersionHandler();
		assertEquals(80, version.getTextField(1, 0, 0, 80, 20).getWidth());
		assertEquals(PLAYER, version.getServerUUID());
		version.setMineconCape(PLAYER, "cmcapes/red.png");
		assertTrue(cape() == null || cape().equals("cmcapes/red.png"));
		version.playButtonSound();
		assertNotNull(LabyModCore.getMinecraft().lastSound);
		version.renderPreview(10, 20, 0, 0, 30, 180);
		assertTrue(DrawUtils.drawn.contains("entity 10,20 size 30 rotation 180"));
		version.setCapeEnabled(false);
		// With the cape turned off, every model part value is false.
		assertEquals(Collections.singleton(false), new HashSet<>(settings().modelParts.values()));
		assertTrue(version.authenticate("abc"));
		assertTrue(sessions().joined.contains("Steve@abc"));

		Object before = screen();
		boolean[] answer = new boolean[1];
		version.showConfirmDialog("Title", "Message", result -> answer[0] = result, false);
		Object dialog = screen();
		dialog.getClass().getMethod("click", boolean.class).invoke(dialog, true);
		assertTrue(answer[0]);
		// Clicking yes calls back true and leaves the dialog as the screen. After a second dialog
		// is answered no, the screen is that first dialog again and never the screen from before.
		assertSame(dialog, screen());
		version.showConfirmDialog("Title", "Message", result -> answer[0] = result, false);
		screen().getClass().getMethod("click", boolean.class).invoke(screen(), false);
		assertFalse(answer[0]);
		assertSame(dialog, screen());
		assertNotSame(before, dialog);
	}
}
