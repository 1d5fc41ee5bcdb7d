/* Stand-in for Minecraft (1.8.9 TextureManager: loads and keeps textures by location, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class bmj {
	public final Map<jy, bmk> textures = new ConcurrentHashMap<>();

	public bmk b(jy location) {
		return textures.get(location);
	}

	public boolean a(jy location, bmk texture) {
		try {
			texture.a(null);
		} catch (IOException e) {
			return false;
		}
		textures.put(location, texture);
		return true;
	}

	public void a(jy location) {
		bmk texture = textures.get(location);
		bfl.i(texture == null ? 0 : texture.b());
	}
}
