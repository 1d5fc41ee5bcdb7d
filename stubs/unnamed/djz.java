/* Stand-in for Minecraft (1.16.5 Minecraft, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftSessionService;

public class djz {
	private static final djz instance = new djz();
	public dot y;
	public final dkd k = new dkd();
	public dkm session;
	public final MinecraftSessionService sessionService = new MinecraftSessionService();
	private final ekd textureManager = new ekd();

	public static djz C() {
		return instance;
	}

	public ekd M() {
		return textureManager;
	}

	public dkm J() {
		return session;
	}

	public MinecraftSessionService Y() {
		return sessionService;
	}

	public void a(dot screen) {
		y = screen;
	}
}
