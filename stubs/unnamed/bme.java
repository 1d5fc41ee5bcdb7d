/* Stand-in for Minecraft (1.8.9 SimpleTexture, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.io.IOException;

public class bme implements bmk {
	protected final jy location;
	private int id = -1;

	public bme(jy location) {
		this.location = location;
	}

	@Override
	public int b() {
		if (id == -1)
			id = bml.newId();
		return id;
	}

	public void c() {
		if (id != -1)
			org.lwjgl.opengl.GL11.sizes.remove(id);
		id = -1;
	}

	@Override
	public void a(bni resourceManager) throws IOException {
	}
}
