/* Stand-in for Minecraft (1.12.2 EntityPlayerSP, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.UUID;

public class bud extends bua {
	public bud(UUID uuid, String name) {
		super(uuid, name);
	}

	public UUID bm() {
		return uuid;
	}
}
