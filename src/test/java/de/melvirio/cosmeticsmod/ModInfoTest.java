/*
 * Checks how the addon handles its served mod info. A newer version and an installer address are
 * acted on only over https, and an enabled flag of false switches the addon off. The last case
 * checks the damage indicator rule without a start, by changing the addon registry and the
 * indicator's fields directly.
 */
package de.melvirio.cosmeticsmod;

import static de.melvirio.cosmeticsmod.TestHost.*;
import static org.junit.Assert.*;

import de.melvirio.cosmeticsmod.utils.AddonCheck;

import java.io.File;
import java.lang.reflect.Field;
import java.util.UUID;

import net.labymod.addon.AddonLoader;
import net.labymod.addons.damageindicator.DamageIndicator;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** Mod info that announces an update and an installer and turns the addon off. */
public class ModInfoTest {
	static final String INFO = "{\"info\":\"\",\"sm_logo\":\"\",\"sm_msg\":\"\",\"sm_link\":\"\",\"support\":\"\","
			+ "\"ver\":9999,\"download\":\"http://files.example/new.jar\",\"enabled\":false,\"addonurl\":\"http://files.example/splash.png\"}";

	@Test
	public void job2NewerVersionInstallerAndEnabledFlag() throws Exception {
		CosmeticsMod mod = TestHost.start("1.8.9", "{}", INFO.replace("http:", "https:"));
		assertTrue(out.toString().contains("Update found: 9999"));
		// The installer is fetched from the addonurl file, which the local server answers from its
		// copy under server, so the two files must match byte for byte.
		assertTrue(FileUtils.contentEquals(new File("server/files.example/splash.png"), new File("LabyMod/AddonInstaller.jar")));
		assertFalse(mod.isEnabled());
		ticks(3);
		assertEquals(3, mod.getSubSettings().size());
		assertFalse(web.requests.contains("files.example/group_data.php"));
	}

	/** Code comes over TLS alone: an update or installer at a plain http address is not taken. */
	@Test
	public void job2PlainHttpUpdateAndInstallerNotTaken() throws Exception {
		// out holds all output since the first start in this JVM, so it is emptied first; an
		// earlier update message could otherwise satisfy the check.
		out.reset();
		TestHost.start("1.8.9", "{}", INFO);
		assertFalse(out.toString().contains("Update found"));
		// start deletes the LabyMod folder first, so an installer left by the previous case cannot
		// be found here.
		assertFalse(new File("LabyMod/AddonInstaller.jar").exists());
	}

	@Test
	public void job21DamageIndicatorCountsWhenInstalledVisibleAndAllowed() throws Exception {
		assertTrue(AddonCheck.getIncompatibleMods().isEmpty());
		// Any addon object under the damage indicator UUID counts as installed.
		AddonLoader.addons.put(UUID.fromString(AddonCheck.DAMAGEINDICATOR), new CosmeticsMod());
		DamageIndicator.getInstance().visible = true;
		// Installed and visible is not enough while the indicator's private allowed field is
		// false, so it is set by reflection below.
		assertFalse(AddonCheck.isDamageIndicatorVisible());
		Field allowed = DamageIndicator.class.getDeclaredField("allowed");
		allowed.setAccessible(true);
		allowed.set(DamageIndicator.getInstance(), true);
		assertTrue(AddonCheck.isDamageIndicatorVisible());
		DamageIndicator.getInstance().visible = false;
		assertFalse(AddonCheck.isDamageIndicatorVisible());
		assertFalse(AddonCheck.isAddonInstalled(AddonCheck.BADGES));
	}
}
