/*
 * Runs the VersionTest cases against a 1.8.9 start and checks that this version's adapter draws
 * textures itself.
 */
package de.melvirio.cosmeticsmod;

import static org.junit.Assert.*;

import com.mojang.authlib.minecraft.MinecraftSessionService;

import net.labymod.core.LabyModCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;

import unnamed.ave;
import unnamed.avh;
import unnamed.bfl;
import unnamed.bmk;
import unnamed.jy;

public class Version18Test extends VersionTest {

	@BeforeClass
	public static void start() throws Exception {
		start("1.8.9");
	}

	protected bmk texture(String location) {
		return ave.A().P().b(new jy(location));
	}

	protected Object screen() {
		return ave.A().m;
	}

	/**
	 * The cape is read as the player's cape location.
	 */
	protected String cape() {
		return LabyModCore.getMinecraft().getConnection().a(TestHost.PLAYER).getLocationCape().toString();
	}

	protected MinecraftSessionService sessions() {
		return ave.A().aa();
	}

	protected avh settings() {
		return ave.A().t;
	}

	@Test
	public void job19TexturesAreBoundAndDrawnUntinted() {
		// The orange colour argument is not applied: the texture of cmcapes/red.png is bound, the
		// GL colour stays white, and an 8x8 quad is drawn at 0,0 with that texture.
		mod.getVersionHandler().renderTexture(0, 0, 8, 8, 8, 8, 1F, "cmcapes/red.png", 0xFF8000);
		assertEquals(texture("cmcapes/red.png").b(), GL11.boundTexture);
		assertArrayEquals(new float[] {1F, 1F, 1F, 1F}, bfl.color, 0F);
		assertTrue(drawn("texture 0.0,0.0 8.0x8.0 bound " + GL11.boundTexture));
	}
}
