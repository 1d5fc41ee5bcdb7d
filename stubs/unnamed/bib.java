/* Stand-in for Minecraft (1.12.2 Minecraft, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftSessionService;

public class bib {
	private static final bib instance = new bib();
	public blk m;
	public final bid t = new bid();
	public bii session;
	public final MinecraftSessionService sessionService = new MinecraftSessionService();
	private final cdr textureManager = new cdr();

	public static bib z() {
		return instance;
	}

	public cdr N() {
		return textureManager;
	}

	public bii K() {
		return session;
	}

	public MinecraftSessionService X() {
		return sessionService;
	}

	public void a(blk screen) {
		m = screen;
	}
}
