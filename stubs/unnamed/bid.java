/* Stand-in for Minecraft (1.12.2 GameSettings, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class bid extends avh {
	public void a(aee part, boolean enabled) {
		modelParts.put(part, enabled);
	}
}
