/* Stand-in for Minecraft (1.8.9 NetworkPlayerInfo, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class bdc {
	private jy locationCape;

	public jy getLocationCape() {
		return locationCape;
	}
}
