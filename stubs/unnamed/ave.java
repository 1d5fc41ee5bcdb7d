/* Stand-in for Minecraft (1.8.9 Minecraft, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftSessionService;

public class ave {
	private static final ave instance = new ave();
	public axu m;
	public final avh t = new avh();
	public avm session;
	public final MinecraftSessionService sessionService = new MinecraftSessionService();
	private final bmj textureManager = new bmj();

	public static ave A() {
		return instance;
	}

	public bmj P() {
		return textureManager;
	}

	public avm L() {
		return session;
	}

	public MinecraftSessionService aa() {
		return sessionService;
	}

	public void a(axu screen) {
		m = screen;
	}
}
