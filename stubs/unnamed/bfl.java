/* Stand-in for Minecraft (1.8.9 GlStateManager: binds through GL11 and keeps the colour, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import org.lwjgl.opengl.GL11;

public class bfl {
	public static volatile float[] color = {1F, 1F, 1F, 1F};
	public static volatile boolean blend;

	public static void i(int texture) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
	}

	public static void c(float r, float g, float b) {
		color = new float[] {r, g, b, 1F};
	}

	public static void l() {
		blend = true;
	}
}
