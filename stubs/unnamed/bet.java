/* Stand-in for Minecraft (1.8.9 AbstractClientPlayer, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.UUID;

public class bet {
	protected final UUID uuid;
	protected final String name;
	private jy locationOfCape;
	/** The entity's height. */
	public float K = 1.8F;

	public bet(UUID uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public jy getLocationOfCape() {
		return locationOfCape;
	}
}
