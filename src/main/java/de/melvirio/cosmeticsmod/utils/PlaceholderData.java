package de.melvirio.cosmeticsmod.utils;

import net.labymod.user.cosmetic.util.CosmeticData;

/**
 * Cosmetic data under the fixed ID 5000 that always reports disabled and ignores any load
 * arguments.
 */
public class PlaceholderData extends CosmeticData {

	public static final int ID = 5000;
	
	public boolean isEnabled() {
		return false;
	}
	
	public void loadData(String[] args) throws Exception {
		return;
	}
}
