/* Stand-in for Minecraft (1.8.9 GameSettings: keeps which model parts are shown, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class avh {
	public final Map<Object, Boolean> modelParts = new ConcurrentHashMap<>();

	public void a(wo part, boolean enabled) {
		modelParts.put(part, enabled);
	}
}
