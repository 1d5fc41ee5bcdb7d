/* Stand-in for Minecraft (1.16.5 PlayerModelPart, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public enum bfx {
	a
}
