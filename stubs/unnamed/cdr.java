/* Stand-in for Minecraft (1.12.2 TextureManager, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class cdr extends bmj {
	public cds b(nf location) {
		return (cds) super.b(location);
	}

	public boolean a(nf location, cds texture) {
		return super.a(location, texture);
	}
}
