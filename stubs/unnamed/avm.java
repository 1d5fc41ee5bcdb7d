/* Stand-in for Minecraft (1.8.9 Session, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.GameProfile;

public class avm {
	private final GameProfile profile;
	private final String token;

	public avm(GameProfile profile, String token) {
		this.profile = profile;
		this.token = token;
	}

	public GameProfile e() {
		return profile;
	}

	public String d() {
		return token;
	}
}
