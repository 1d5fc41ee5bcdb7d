package de.melvirio.cosmeticsmod.handler;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.enums.EnumTexture;
import de.melvirio.cosmeticsmod.utils.AddonCheck;

import java.util.List;

import net.labymod.api.LabyModAPI;
import net.labymod.main.LabyMod;

/**
 * Shows what the server sent once the game runs: its info message in chat, its splash (logo,
 * message and link), and a warning of incompatible mods.
 */
public class SplashHandler {

	public SplashHandler() {
		CosmeticsMod mod = CosmeticsMod.getInstance();
		LabyModAPI api = mod.getApi();
		String[] info = mod.getInfo();
		if(info != null) {
			if(!info[0].isEmpty())
				api.displayMessageInChat(info[0]);
			if(!info[2].isEmpty()) {
				if(!info[1].isEmpty())
					mod.getManager().getTextureHandler().loadTexture(info[1], EnumTexture.LOGO.getResourceName() + "/splash", null, false);
				LabyMod.getInstance().getGuiCustomAchievement().displayAchievement("CosmeticsMod", info[2]);
				api.displayMessageInChat(info[2] + (info[3].isEmpty() ? "" : " " + info[3]));
			}
		}
		List<String> mods = AddonCheck.getIncompatibleMods();
		if(!mods.isEmpty())
			api.displayMessageInChat("§cCosmeticsMod does not work with: " + String.join(", ", mods));
	}
}
