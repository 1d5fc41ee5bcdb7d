/* Stand-in for Minecraft (1.8.9 EnumPlayerModelParts, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public enum wo {
	a
}
