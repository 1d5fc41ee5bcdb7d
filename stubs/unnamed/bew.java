/* Stand-in for Minecraft (1.8.9 EntityPlayerSP, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.UUID;

public class bew extends bet {
	public bew(UUID uuid, String name) {
		super(uuid, name);
	}

	public UUID aK() {
		return uuid;
	}
}
