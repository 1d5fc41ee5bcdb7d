/* Stand-in for Minecraft (1.12.2 NetHandlerPlayClient, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.UUID;

public class brz extends bcy {
	@Override
	public bsc a(UUID uuid) {
		return (bsc) super.a(uuid);
	}
}
