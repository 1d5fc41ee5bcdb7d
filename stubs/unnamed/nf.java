/* Stand-in for Minecraft (1.12.2 ResourceLocation, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class nf extends jy {
	public nf(String path) {
		super(path);
	}
}
