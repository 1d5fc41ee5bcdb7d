/* Stand-in for Minecraft (1.16.5 GameSettings, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class dkd extends bid {
	public void a(bfx part, boolean enabled) {
		modelParts.put(part, enabled);
	}
}
