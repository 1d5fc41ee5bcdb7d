/* Stand-in for Minecraft (1.8.9 GuiScreen, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class axu {
}
