/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user.cosmetic.util;

/** The arguments a cosmetic was loaded with. */
public class CosmeticData {
	private String[] data;

	public boolean isEnabled() {
		return true;
	}

	public void loadData(String[] args) throws Exception {
		this.data = args.clone();
	}

	public String[] getData() {
		return data;
	}
}
