/* Stand-in for Minecraft (1.12.2 AbstractClientPlayer, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.UUID;

public class bua extends bew {
	private nf locationOfCape;
	/** The entity's height. */
	public float H = 1.8F;

	public bua(UUID uuid, String name) {
		super(uuid, name);
	}

	public nf getLocationOfCape() {
		return locationOfCape;
	}
}
