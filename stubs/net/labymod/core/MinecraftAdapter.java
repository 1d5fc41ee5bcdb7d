/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.core;

import unnamed.brz;
import unnamed.dzm;
import unnamed.jy;

/**
 * LabyMod's bridge to the running game. The 1.16 player and the 1.12 connection extend the
 * older versions' classes, so one return type serves all three versions.
 */
public class MinecraftAdapter {
	public dzm player;
	public brz connection;
	public jy lastSound;

	public dzm getPlayer() {
		return player;
	}

	public brz getConnection() {
		return connection;
	}

	public Object getFontRenderer() {
		return "default font";
	}

	public void playSound(jy sound, float pitch) {
		lastSound = sound;
	}
}
