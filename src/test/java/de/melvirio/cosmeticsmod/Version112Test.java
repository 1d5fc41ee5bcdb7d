/*
 * Runs every VersionTest case against a 1.12.2 start, which is made once for the class, with each
 * hook reaching that version's state through its own accessors; cape() takes the CAPE entry of the
 * player's profile textures.
 */
package de.melvirio.cosmeticsmod;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import net.labymod.core.LabyModCore;

import org.junit.BeforeClass;

import unnamed.avh;
import unnamed.bib;
import unnamed.bmk;
import unnamed.nf;

public class Version112Test extends VersionTest {

	@BeforeClass
	public static void start() throws Exception {
		start("1.12.2");
	}

	protected bmk texture(String location) {
		return bib.z().N().b(new nf(location));
	}

	protected Object screen() {
		return bib.z().m;
	}

	protected String cape() {
		return LabyModCore.getMinecraft().getConnection().a(TestHost.PLAYER).getPlayerTextures().get(MinecraftProfileTexture.Type.CAPE).toString();
	}

	protected MinecraftSessionService sessions() {
		return bib.z().X();
	}

	protected avh settings() {
		return bib.z().t;
	}
}
