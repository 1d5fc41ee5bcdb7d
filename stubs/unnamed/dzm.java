/* Stand-in for Minecraft (1.16.5 ClientPlayerEntity; extends the older players so one type serves all versions, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.UUID;

public class dzm extends bud {
	public dzm(UUID uuid, String name) {
		super(uuid, name);
	}

	public UUID bS() {
		return uuid;
	}
}
