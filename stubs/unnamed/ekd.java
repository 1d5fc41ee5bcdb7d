/* Stand-in for Minecraft (1.16.5 TextureManager, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class ekd extends cdr {
	public ejq b(vk location) {
		bmk texture = super.b((jy) location);
		return texture instanceof ejq ? (ejq) texture : null;
	}

	public boolean a(vk location, ejq texture) {
		return super.a(location, texture);
	}
}
