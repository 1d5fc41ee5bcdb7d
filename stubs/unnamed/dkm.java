/* Stand-in for Minecraft (1.16.5 Session, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.GameProfile;

public class dkm extends bii {
	public dkm(GameProfile profile, String token) {
		super(profile, token);
	}
}
