/*
 * Runs the addon on 1.8.9 inside TestHost with a config that turns on rainbow wings, mini-me and a
 * local nametag. Each job is checked through the fakes TestHost exposes: captured output, web
 * requests, chat, achievements, draw records and the last sound. All tests share the one mod
 * started in start(), so tests that change shared state, such as BEE, the served cos_data.php or
 * the current player, put it back.
 */
package de.melvirio.cosmeticsmod;

import static de.melvirio.cosmeticsmod.TestHost.*;
import static org.junit.Assert.*;

import com.cosmeticsmod.morecosmetics.MoreCosmeticsAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import de.melvirio.cosmeticsmod.enums.EnumCosmetic;
import de.melvirio.cosmeticsmod.enums.EnumNametag;
import de.melvirio.cosmeticsmod.enums.EnumTexture;
import de.melvirio.cosmeticsmod.fonttools.CustomFontRenderer;
import de.melvirio.cosmeticsmod.giftools.GifScaler;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.PreviewElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;
import de.melvirio.cosmeticsmod.listener.ServerListener;
import de.melvirio.cosmeticsmod.utils.Migrator;
import de.melvirio.cosmeticsmod.utils.Nametag;
import de.melvirio.cosmeticsmod.utils.PlaceholderData;
import de.melvirio.cosmeticsmod.utils.Utils;

import example.Host;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

import net.labymod.core.LabyModCore;
import net.labymod.labyconnect.packets.PacketAddonDevelopment;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.BooleanElement;
import net.labymod.settings.elements.HeaderElement;
import net.labymod.settings.elements.SettingsElement;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.ServerData;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.dzm;

/** The addon on 1.8.9 with the example's server data. */
public class CosmeticsModTest {

	private static CosmeticsMod mod;

	@BeforeClass
	public static void start() throws Exception {
		// NAMETAG-D holds the five Nametag.toData slots: the text Local, scale 3, an empty second
		// tag, mode 0 and font 0.
		mod = TestHost.start("1.8.9", "{\"preview\":false,\"renderbottom\":true,\"WINGS\":true,\"WINGS-D\":\"0,0\",\"WINGS-R\":true,"
				+ "\"MINIME\":true,\"NAMETAG\":true,\"NAMETAG-D\":\"Local,3,,0,0\"}");
		ticks(20);
	}

	private static List<SettingsElement> settings() {
		return mod.getSubSettings();
	}

	@Test
	public void job1StartBuildsTheAddonForTheRunningVersion() {
		// out holds the console output captured during the start.
		assertTrue(out.toString().contains("Enabled CosmeticsMod Addon v1.9.17 (2007)"));
		// A 1.8.9 start picks the v1_8 implementations for the version handler, the texture loader
		// and the nametags.
		assertTrue(mod.getVersionHandler() instanceof v1_8.VersionUtils);
		assertTrue(mod.getManager().getTextureHandler() instanceof v1_8.TextureLoader);
		assertTrue(mod.getNametagHandler() instanceof v1_8.NametagRender);
	}

	@Test
	public void job2ModInfoIsReadAndPinged() {
		assertEquals("Welcome to CosmeticsMod!", mod.getInfo()[0]);
		assertEquals("http://files.example/store", mod.getUrlStore());
		assertEquals(64, mod.getUrlHash().length());
		// The registration ping fills the uuid and name into the URL, the same way readURL fills
		// its placeholders.
		assertTrue(web.requests.contains("tools.example/reg.php?uuid=" + PLAYER + "&name=Steve"));
		// FontHandler numbers its downloads from 1, so 1.ttf is there; job18 reads it.
		assertTrue(new File("Cosmetics/fonts/1.ttf").exists());
	}

	@Test
	public void job3GroupMembersGetPrefixedTagsWithTheServerLogo() {
		Nametag tag = mod.getNametagHandler().getTag(MEMBER);
		assertEquals("[Team] Alex", tag.getTag());
		assertEquals("http://files.example/logos/server/team.png", tag.getLogoURL());
		// A player without data gets no tag, since hasTag only checks the map.
		assertFalse(mod.getNametagHandler().hasTag(UUID.fromString("dddddddd-dddd-4ddd-8ddd-dddddddddddd")));
	}

	@Test
	public void job4PlayerDataGivesTagsGroupsAndCosmetics() {
		Nametag tag = mod.getNametagHandler().getTag(BUILDER);
		assertEquals("Team Blue", tag.getSecondTag());
		assertEquals(EnumNametag.DOUBLE, tag.getMode());
		// getScale is scaleNum / 3F, so 4 / 3F means a scale number of 4.
		assertEquals(4 / 3F, tag.getScale(), 0.001);
		assertFalse(tag.hasShadow());
		assertEquals(CosmeticsManager.GROUP_ID, user(BUILDER).getGroup().getId());
		// Cosmetic 20 is the backpack, as job10 shows; its first slot is the one job10 edits
		// through the colour field.
		assertArrayEquals(new String[] {"ff0000", "7f3300"}, user(BUILDER).getCosmetics().get(20).getData());
		assertEquals("http://files.example/logos/player/" + PLAYER + ".png", mod.getNametagHandler().getTag(PLAYER).getLogoURL());
	}

	@Test
	public void playerDataFlagsDisableOverrideAndAdd() throws Exception {
		UUID hidden = UUID.randomUUID();
		// Placeholder 99 shows whether the old cosmetics survive the update.
		user(BUILDER).getCosmetics().put(99, new PlaceholderData());
		user(OVERRIDDEN).getCosmetics().put(99, new PlaceholderData());
		// There are three entries: an unknown player with i 3, BUILDER with cosmetics but no i,
		// and OVERRIDDEN with i 9. The checks below show that i 3 gives no tag, that no i adds
		// cosmetic 3 beside placeholder 99, and that i 9 replaces the cosmetics so 99 is gone.
		serve("files.example/cos_data.php", "[{\"uuid\":\"" + hidden + "\",\"tag\":\"Hidden\",\"i\":\"3\"},"
				+ "{\"uuid\":\"" + BUILDER + "\",\"cos\":[{\"i\":3,\"d\":[\"ffffff\"]}]},"
				+ "{\"uuid\":\"" + OVERRIDDEN + "\",\"i\":\"9\",\"cos\":[{\"i\":3,\"d\":[\"ffffff\"]}]}]");
		mod.downloadInfo(-1);
		await(() -> user(OVERRIDDEN).getCosmetics().containsKey(3) && user(BUILDER).getCosmetics().containsKey(3));
		assertFalse(mod.getNametagHandler().hasTag(hidden));
		assertTrue(user(BUILDER).getCosmetics().containsKey(99));
		assertFalse(user(OVERRIDDEN).getCosmetics().containsKey(99));
		// Restores the served file from the example folder, so later tests see the original player
		// data.
		FileUtils.copyFile(new File(System.getProperty("basedir"), "example/server/files.example/cos_data.php"), new File("server/files.example/cos_data.php"));
	}

	@Test
	public void job5SettingsToggleNametagsAndReloadTheGui() {
		BooleanElement nametags = (BooleanElement) find(settings(), "Nametags");
		nametags.mouseClicked(0, 0, 0);
		assertFalse(mod.getNametagHandler().isEnabled());
		assertFalse(mod.getConfig().get("nametags").getAsBoolean());
		// The second click turns nametags back on for the other tests.
		nametags.mouseClicked(0, 0, 0);
		assertTrue(mod.getNametagHandler().isEnabled());

		SettingsElement first = settings().get(0);
		int size = settings().size();
		find(settings(), "Reload Main GUI").mouseClicked(0, 0, 0);
		// Reload rebuilds the elements, so the first one is a new object, yet the list keeps its
		// length and the button sound plays.
		assertNotSame(first, settings().get(0));
		assertEquals(size, settings().size());
		assertEquals("gui.button.press", LabyModCore.getMinecraft().lastSound.toString());
	}

	@Test
	public void job6ConfigLoadEnablesCosmeticsAndSettings() {
		// WINGS, preview and renderbottom come from the config string given to start().
		assertTrue(EnumCosmetic.WINGS.isEnabled());
		assertFalse(mod.getManager().isPreviewEnabled());
		assertTrue(mod.getManager().isRenderBottomEnabled());
		assertTrue(mod.getManager().isAutoScaleEnabled());
	}

	@Test
	public void job7LabyModUserdataIsImported() {
		// The imported LabyMod userdata fills CAP, BANDANA and CAPE, and CAP is marked online and
		// enabled.
		assertArrayEquals(new String[] {"0", "7a9c8635-d64f-47ee-a373-5faceffc1915", "ffffff", "0"}, EnumCosmetic.CAP.getData());
		assertArrayEquals(new String[] {"0", "Steve"}, EnumCosmetic.BANDANA.getData());
		assertArrayEquals(new String[] {"Steve"}, EnumCosmetic.CAPE.getData());
		assertTrue(EnumCosmetic.CAP.isOnline() && EnumCosmetic.CAP.isEnabled());
	}

	@Test
	public void job8FirstTickRestoresLocalAndKeepsOnlineCosmetics() {
		// After the first ticks the player wears both the local WINGS and the online CAP. Mini-me
		// carries the player's UUID, and the nametag text is Steve rather than the configured
		// Local.
		assertTrue(user(PLAYER).getCosmetics().containsKey(EnumCosmetic.WINGS.getID()));
		assertTrue(EnumCosmetic.WINGS.isRainbow());
		assertEquals(PLAYER.toString(), EnumCosmetic.MINIME.getData()[1]);
		assertEquals("Steve", EnumCosmetic.NAMETAG.getData()[0]);
		assertTrue(user(PLAYER).getCosmetics().containsKey(EnumCosmetic.CAP.getID()));
	}

	@Test
	public void job9MainGuiListsCategoriesCosmeticsAndOptions() {
		// The list opens with the Wings category title and then the preview element.
		assertEquals("Wings Cosmetics", settings().get(0).getDisplayName());
		assertTrue(settings().get(1) instanceof PreviewElement);
		BooleanElement wings = (BooleanElement) find(settings(), "WINGS");
		assertEquals("Rainbow", wings.getSubSettings().get(0).getDisplayName());
		assertTrue(wings.getSubSettings().get(2) instanceof TextElement);
		IconDropDownElement<?> capes = (IconDropDownElement<?>) ((BooleanElement) find(settings(), "CAPE")).getSubSettings().get(0);
		// The cape dropdown lists the cape files found under Cosmetics/, such as red.png.
		assertTrue(capes.getDropDownMenu().getOptions().contains("red.png"));
		assertNull(find(settings(), "STEGI"));
		assertNotNull(find(settings(), "Save per account"));
		assertTrue(settings().indexOf(find(settings(), "Settings")) < settings().indexOf(find(settings(), "Advanced settings")));

		BooleanElement bee = (BooleanElement) find(settings(), "BEE");
		EnumCosmetic.BEE.setEnabled(true);
		// Host.gui() refreshes the existing switch in place, so the element found before now reads
		// true; BEE is switched off again afterwards.
		Host.gui();
		assertTrue(bee.getCurrentValue());
		EnumCosmetic.BEE.setEnabled(false);
	}

	@Test
	public void job10EnablingACosmeticSavesAndWearsIt() {
		BooleanElement backpack = (BooleanElement) find(settings(), "BACKPACK");
		backpack.mouseClicked(0, 0, 0);
		TextElement color = (TextElement) backpack.getSubSettings().get(1);
		color.textField.setText("");
		// Key code 28 is enter, which makes TextElement pass the field's text to its callback.
		for (char c : "00ff00\n".toCharArray())
			color.keyTyped(c, c == '\n' ? 28 : 0);
		// Only the first slot changes and the second keeps 7f3300; the config stores the slots
		// joined by commas.
		assertArrayEquals(new String[] {"00ff00", "7f3300"}, user(PLAYER).getCosmetics().get(20).getData());
		assertEquals("00ff00,7f3300", mod.getConfig().get("BACKPACK-D").getAsString());
		backpack.mouseClicked(0, 0, 0);
		assertFalse(user(PLAYER).getCosmetics().containsKey(20));

		BooleanElement separate = (BooleanElement) find(settings(), "Save per account");
		// With per-account saving on, the BEE change is written under the player's UUID and not at
		// the top of the config, and it stays there after saving per account is switched off
		// again.
		separate.mouseClicked(0, 0, 0);
		mod.getManager().updateCosmetic(EnumCosmetic.BEE, false);
		separate.mouseClicked(0, 0, 0);
		assertFalse(mod.getConfig().getAsJsonObject(PLAYER.toString()).get("BEE").getAsBoolean());
		assertFalse(mod.getConfig().has("BEE"));
	}

	@Test
	public void job13RainbowCyclesDataAndGroupColour() throws Exception {
		// WINGS is rainbow, so its first data slot changes over five ticks, while the saved
		// WINGS-D stays 0,0.
		String before = user(PLAYER).getCosmetics().get(2).getData()[0];
		ticks(5);
		assertNotEquals(before, user(PLAYER).getCosmetics().get(2).getData()[0]);
		assertEquals("0,0", mod.getUserConfig().get("WINGS-D").getAsString());
		// The group's colour char comes from RAINBOW / 45 % 8; 0 gives index 0 and 45 gives index
		// 1, so the two chars differ.
		CosmeticsMod.RAINBOW = 0;
		char red = user(BUILDER).getGroup().getColorChar();
		CosmeticsMod.RAINBOW = 45;
		assertNotEquals(red, user(BUILDER).getGroup().getColorChar());
	}

	@Test
	public void job14JoinOnACrackedServerWearsCosmeticsUnderTheServerUuid() throws Exception {
		// A join under a random UUID puts the cosmetics and the tag under that UUID, while the
		// logo URL still uses the real account's UUID.
		UUID offline = UUID.randomUUID();
		long infos = web.requests.stream().filter(r -> r.contains("cosmetics_info")).count();
		LabyModCore.getMinecraft().player = new dzm(offline, "Steve");
		api().getEventManager().fireJoin(new ServerData("cracked.example", 25565));
		assertTrue(user(offline).getCosmetics().containsKey(EnumCosmetic.WINGS.getID()));
		assertEquals("http://files.example/logos/player/" + PLAYER + ".png", mod.getNametagHandler().getTag(offline).getLogoURL());
		LabyModCore.getMinecraft().player = new dzm(PLAYER, "Steve");
		api().getEventManager().fireJoin(new ServerData("play.example", 25565));
		// Rejoining as the real player must not fetch cosmetics_info again; the sleep gives any
		// background request time to show up.
		Thread.sleep(300);
		assertEquals(infos, web.requests.stream().filter(r -> r.contains("cosmetics_info")).count());
	}

	@Test
	public void job15RegistrationNeedsTheHashAndADesktop() {
		JsonObject reg = new JsonObject();
		reg.addProperty("code", "123");
		reg.addProperty("url", "http://files.example/register");
		api().ingame = false;
		// Neither a CM-REG object handled while not ingame nor a non-object payload may put a line
		// containing token into chat.
		new ServerListener().onServerMessage("CM-REG", reg);
		api().getEventManager().fireServerMessage("CM-REG", new JsonPrimitive("x"));
		api().ingame = true;
		assertTrue(api().chat.stream().noneMatch(line -> line.contains("token")));
	}

	@Test
	public void job16UpdatePacketsNeedTheSenderAndTheKey() throws Exception {
		KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		mod.setKey(Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
		Cipher cipher = Cipher.getInstance("RSA");
		cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
		byte[] alert = cipher.doFinal("{\"s\":4,\"alert\":\"Hello\"}".getBytes(StandardCharsets.UTF_8));
		// Both packets come from a random sender, so even the CM-UPDATE alert encrypted with the
		// private half of the mod's key must not appear; the OTHER channel must not show it
		// either.
		api().getEventManager().firePacket(new PacketAddonDevelopment(UUID.randomUUID(), "CM-UPDATE", alert));
		api().getEventManager().firePacket(new PacketAddonDevelopment(UUID.randomUUID(), "OTHER", alert));
		assertTrue(LabyMod.getInstance().getGuiCustomAchievement().shown.stream().noneMatch(s -> s.contains("Hello")));
	}

	@Test
	public void job18FontsLoadMeasureAndDraw() throws Exception {
		CustomFontRenderer font = mod.getFontHandler().getFont(1);
		int st = font.getStringWidth("St");
		assertTrue(st > 0 && st < font.getStringWidth("Steve"));
		DrawUtils.drawn.clear();
		// drawString returns the x after the text: 10 plus the string's width.
		assertEquals(10 + font.getStringWidth("Steve"), font.drawString("Steve", 10, 0, -1, true));
		font.drawString("Steve", 10, 0, -1, true);
		List<String> drawn = DrawUtils.drawn;
		// The second record is the text's texture at 10,0, as wide as the string and 10 high. The
		// first two records bind different textures, and drawing again gives the same two records.
		assertTrue(drawn.get(1).matches("texture 10\\.0,0\\.0 " + font.getStringWidth("Steve") + "\\.0x10\\.0 bound \\d+ \\d+x\\d+"));
		assertNotEquals(drawn.get(0).split(" bound ")[1], drawn.get(1).split(" bound ")[1]);
		assertEquals(drawn.subList(0, 2), drawn.subList(2, 4));
		assertEquals("St", font.trimStringToWidth("Steve", st, false));
		assertEquals(2, font.sizeStringToWidth("Steve", st));
		// With no new font file the renderer count stays the same and reloadFonts returns false; a
		// copied 2.ttf raises the count, so the next call returns true.
		assertFalse(mod.getFontHandler().reloadFonts());
		FileUtils.copyFile(new File("Cosmetics/fonts/1.ttf"), new File("Cosmetics/fonts/2.ttf"));
		assertTrue(mod.getFontHandler().reloadFonts());
		assertNotNull(mod.getFontHandler().getFont(2));
	}

	@Test
	public void job21MoreCosmeticsUpdatesRefreshThePlayerData() throws Exception {
		long before = web.requests.stream().filter(r -> r.contains("cos_data")).count();
		MoreCosmeticsAPI.userUpdated(BUILDER);
		// A MoreCosmetics user update must lead to a fresh cos_data request.
		await(() -> web.requests.stream().filter(r -> r.contains("cos_data")).count() > before);
	}

	@Test
	public void job22ProfilesAreMigrated() throws Exception {
		File old = new File("launcher_profiles.json");
		File store = new File("launcher_profiles_microsoft_store.json");
		FileUtils.write(old, "{\"profiles\":{\"LabyMod\":{}}}", StandardCharsets.UTF_8);
		FileUtils.write(store, "{}", StandardCharsets.UTF_8);
		// A store file of {} takes the old profiles file's content; a store that already holds
		// LabyMod is left as it is.
		Migrator.checkProfiles();
		assertEquals(FileUtils.readFileToString(old, StandardCharsets.UTF_8), FileUtils.readFileToString(store, StandardCharsets.UTF_8));
		FileUtils.write(store, "{\"LabyMod\":1}", StandardCharsets.UTF_8);
		Migrator.checkProfiles();
		assertEquals("{\"LabyMod\":1}", FileUtils.readFileToString(store, StandardCharsets.UTF_8));
	}

	@Test
	public void job23SplashShowsInfoAndMessage() {
		assertTrue(api().chat.contains("Welcome to CosmeticsMod!"));
		assertTrue(api().chat.contains("New GIF capes are out http://files.example/capes"));
		// The splash shows info[2] as an achievement, recorded here as title and text joined by ':
		// ', and in chat followed by info[3].
		assertTrue(LabyMod.getInstance().getGuiCustomAchievement().shown.contains("CosmeticsMod: New GIF capes are out"));
	}

	@Test
	public void readUrlTriesTheBackupAndFillsArguments() {
		assertNotNull(Utils.readURL("http://files.example/missing.php", "http://files.example/cos_data.php"));
		// With the backup missing too, readURL returns null; with no backup and two args, both %s
		// are filled.
		assertNull(Utils.readURL("http://files.example/missing.php", "http://files.example/missing.php"));
		Utils.readURL("http://tools.example/reg.php?uuid=%s&name=%s", null, "u", "n");
		assertTrue(web.requests.contains("tools.example/reg.php?uuid=u&name=n"));
	}

	@Test
	public void gifScalerFitsCapesToTheCapeArea() {
		BufferedImage wide = new BufferedImage(100, 60, BufferedImage.TYPE_INT_ARGB);
		GifScaler scaler = new GifScaler(100, 60);
		BufferedImage scaled = scaler.scale(wide);
		// A 100x60 GIF becomes 176x136, eight times the 22:17 cape area, and 400x300 becomes 352
		// wide, sixteen times 22. A frame already 176x136 comes back as the same object.
		assertEquals(176, scaled.getWidth());
		assertEquals(136, scaled.getHeight());
		assertEquals(352, new GifScaler(400, 300).scale(new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB)).getWidth());
		BufferedImage fitting = new BufferedImage(176, 136, BufferedImage.TYPE_INT_ARGB);
		assertSame(fitting, new GifScaler(176, 136).scale(fitting));
		// reloadAllTextures marks each texture kind as loaded after its folder has been listed.
		assertTrue(EnumTexture.GIFCAPE.isLoaded());
	}
}
