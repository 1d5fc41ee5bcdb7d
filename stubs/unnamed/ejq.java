/* Stand-in for Minecraft (1.16.5 Texture, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public abstract class ejq extends bme implements cds {
	public ejq() {
		super(null);
	}
}
