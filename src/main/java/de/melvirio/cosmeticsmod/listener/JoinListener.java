/*
 * For each ServerData it receives while the mod is enabled, sets the manager's cracked flag by
 * comparing the API's player UUID with the version handler's server UUID. It then refreshes the
 * GIFCAPE cosmetic, reloads the GUI if fonts were reloaded, and requests an info download when the
 * nametag cosmetic is online.
 */
package de.melvirio.cosmeticsmod.listener;

import de.melvirio.cosmeticsmod.CosmeticsManager;
import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.enums.EnumCosmetic;

import net.labymod.utils.Consumer;
import net.labymod.utils.ServerData;

public class JoinListener implements Consumer<ServerData> {
	
	public void accept(ServerData data) {
		CosmeticsMod mod = CosmeticsMod.getInstance();
		if(!mod.isEnabled())
			return;
		CosmeticsManager manager = mod.getManager();
		try {
			// Only the mismatch branch calls updateUser(false); a matching UUID just clears the
			// flag.
			if(!mod.getApi().getPlayerUUID().equals(mod.getVersionHandler().getServerUUID())) {
				manager.setCracked(true);
				manager.updateUser(false);
			} else {
				manager.setCracked(false);
			}
			manager.updateCosmetic(EnumCosmetic.GIFCAPE);
		} catch(Throwable e) {
			e.printStackTrace();
			manager.setCracked(false);
		}
		if(mod.getFontHandler().reloadFonts())
			mod.getManager().reloadGUI();
		if(EnumCosmetic.NAMETAG.isOnline())
			mod.downloadInfo(2*60*1000);
	}
}
