/* Stand-in for Minecraft (1.16.5 RenderSystem, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class dem extends bus {
	public static void s(int texture) {
		i(texture);
	}

	public static void d(float r, float g, float b, float a) {
		c(r, g, b, a);
	}
}
