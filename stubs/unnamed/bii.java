/* Stand-in for Minecraft (1.12.2 Session, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.GameProfile;

public class bii extends avm {
	public bii(GameProfile profile, String token) {
		super(profile, token);
	}
}
