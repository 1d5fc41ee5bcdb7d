/* Stand-in for Minecraft (1.12.2 GlStateManager, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

public class bus extends bfl {
	public static void c(float r, float g, float b, float a) {
		color = new float[] {r, g, b, a};
	}

	public static void d(float r, float g, float b) {
		c(r, g, b);
	}

	public static void m() {
		l();
	}
}
