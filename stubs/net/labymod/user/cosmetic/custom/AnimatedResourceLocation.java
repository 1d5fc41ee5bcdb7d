/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user.cosmetic.custom;

import unnamed.jy;

public abstract class AnimatedResourceLocation {
	private final String path;

	public AnimatedResourceLocation(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public abstract jy getDefault();

	public abstract jy get(int frame);
}
