/* Stand-in for Minecraft (1.12.2 GuiYesNoCallback, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public interface bkp {
	void a(boolean result, int id);
}
