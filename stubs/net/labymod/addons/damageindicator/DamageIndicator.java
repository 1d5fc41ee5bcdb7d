/* Stand-in for another LabyMod addon that AddonCheck probes; only the members called. */
package net.labymod.addons.damageindicator;

public class DamageIndicator {
	private static final DamageIndicator instance = new DamageIndicator();
	public boolean visible;
	private boolean allowed;

	public static DamageIndicator getInstance() {
		return instance;
	}

	@Deprecated
	public boolean isVisible() {
		return visible;
	}
}
