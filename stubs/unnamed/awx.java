/* Stand-in for Minecraft (1.8.9 GuiYesNoCallback, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public interface awx {
	void a(boolean result, int id);
}
