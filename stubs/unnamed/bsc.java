/* Stand-in for Minecraft (1.12.2 NetworkPlayerInfo, obfuscated name); keeps what it is given in fields and draws nothing. */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.EnumMap;
import java.util.Map;

public class bsc extends bdc {
	private Map<MinecraftProfileTexture.Type, nf> playerTextures = new EnumMap<>(MinecraftProfileTexture.Type.class);

	public Map<MinecraftProfileTexture.Type, nf> getPlayerTextures() {
		return playerTextures;
	}
}
