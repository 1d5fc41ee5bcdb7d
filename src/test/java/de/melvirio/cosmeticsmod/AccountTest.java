/*
 * Starts 1.8.9 with per-account saving on and a stored BEE setting for OTHER. It checks that
 * switching the game account reloads the addon for the new player. It also checks that the
 * override setting is saved and stops the LabyMod userdata download on a later start.
 */
package de.melvirio.cosmeticsmod;

import static de.melvirio.cosmeticsmod.TestHost.*;
import static org.junit.Assert.*;

import de.melvirio.cosmeticsmod.enums.EnumCosmetic;

import example.Host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.labymod.settings.elements.BooleanElement;
import net.labymod.settings.elements.SettingsElement;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/** The player's account changes and the override setting, on 1.8.9. */
public class AccountTest {

	private static final UUID OTHER = UUID.fromString("99999999-9999-4999-8999-999999999999");

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start("1.8.9", "{\"separate\":true,\"" + OTHER + "\":{\"BEE\":true}}");
		ticks(1);
	}

	@Test
	public void job8ANewAccountReloadsTheAddonForIt() throws Exception {
		CosmeticsMod mod = CosmeticsMod.getInstance();
		SettingsElement first = mod.getSubSettings().get(0);
		api().playerUUID = OTHER;
		ticks(20);
		// Waits both for OTHER's BEE cosmetic and for a rebuilt settings list, which shows as a
		// new first element.
		await(() -> user(OTHER).getCosmetics().containsKey(EnumCosmetic.BEE.getID()) && mod.getSubSettings().get(0) != first);
		assertTrue(((BooleanElement) find(mod.getSubSettings(), "BEE")).getCurrentValue());
	}

	@Test
	public void job6OverrideIsSavedAndSkipsTheUserdataOnTheNextStart() throws Exception {
		find(CosmeticsMod.getInstance().getSubSettings(), "Override online cosmetics").mouseClicked(0, 0, 0);
		File config = new File("config.json");
		assertTrue(FileUtils.readFileToString(config, StandardCharsets.UTF_8).contains("\"override\":true"));
		// Counts the earlier userdata requests, so that after the wait only those made by the
		// second host would change the number.
		long userdata = web.requests.stream().filter(r -> r.startsWith("dl.labymod.net")).count();
		Host.start("1.8.9", "Steve", PLAYER, config).loadConfig();
		Thread.sleep(500);
		assertEquals(userdata, web.requests.stream().filter(r -> r.startsWith("dl.labymod.net")).count());
	}
}
