package de.melvirio.cosmeticsmod.listener;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.utils.AddonCheck;

import java.awt.Desktop;
import java.net.URI;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Opens the player's browser at a registration URL for "CM-REG" messages, appending the player's
 * name and the received code as query parameters. It does this only when the player is not in
 * game, enough time has passed since the last opened page, and the URL's SHA-256 hex equals the
 * mod's stored hash.
 */
public class ServerListener {
	
	/**
	 * Millis of the last successful browse; it starts at 0, so the first message always clears the
	 * cooldown.
	 */
	private long lastReg;
	
	public void onServerMessage(String key, JsonElement element) {
		if(!(key.equals("CM-REG") && element.isJsonObject()))
			return;
		// The cooldown is 60 seconds when the auto-reconnect addon is installed, else 10; for
		// example, 10 means messages within 10000 ms of the last opened page are dropped.
		int cooldown = AddonCheck.isAddonInstalled(AddonCheck.AUTORECONNECT) ? 60 : 10;
		if(System.currentTimeMillis()-lastReg < 1000*cooldown)
			return;
		JsonObject obj = element.getAsJsonObject();
		CosmeticsMod mod = CosmeticsMod.getInstance();
		if(!(obj.has("code") && obj.has("url")) || mod.getApi().isIngame())
			return;
		try {
			String code = obj.get("code").getAsString();
			String url = obj.get("url").getAsString();
			if(!DigestUtils.sha256Hex(url).equals(mod.getUrlHash()))
				return;
			if(!Desktop.isDesktopSupported())
				return;
			String name = mod.getApi().getPlayerUsername();
			Desktop.getDesktop().browse(new URI(url+"?name="+name+"&token="+code));
			// Recorded only after browse returns, so rejected or failing messages never start a
			// cooldown.
			lastReg = System.currentTimeMillis();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
