/* Stand-in for Minecraft (1.8.9 NetHandlerPlayClient: the players in the tab list, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class bcy {
	public final Map<UUID, bdc> playerInfo = new ConcurrentHashMap<>();

	public bdc a(UUID uuid) {
		return playerInfo.get(uuid);
	}
}
