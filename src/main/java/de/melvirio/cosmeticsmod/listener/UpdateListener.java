package de.melvirio.cosmeticsmod.listener;

import com.google.gson.JsonObject;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.enums.EnumCosmetic;
import de.melvirio.cosmeticsmod.enums.EnumLogo;
import de.melvirio.cosmeticsmod.enums.EnumNametag;
import de.melvirio.cosmeticsmod.utils.Nametag;

import java.util.UUID;

import net.labymod.api.LabyModAPI;
import net.labymod.labyconnect.packets.CryptManager;
import net.labymod.labyconnect.packets.PacketAddonDevelopment;
import net.labymod.main.LabyMod;
import net.labymod.utils.Consumer;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Handles "CM-UPDATE" packets whose sender UUID hashes to SENDER by decrypting the payload with
 * the public key stored on the mod and parsing it as JSON. The integer field "s" picks the action:
 * 0 activates the nametag, 1 rebuilds and stores it, 2 reports a rejection, 3 deactivates it, 4
 * shows an alert, 5 sets or clears the logo, and 6 reports expiry. Outcomes appear as achievement
 * popups, and some also add chat lines from the packet.
 */
public class UpdateListener implements Consumer<PacketAddonDevelopment> {
	
	/**
	 * SHA-256 hex of the only accepted sender UUID string, compared ignoring case.
	 */
	public static final String SENDER = "2391efc8ece3f57da4087f9f98d9ebd9eac1e4505d305c4db555544620ec4c1d";
	public static final String KEY = "MIHfMA0GCSqGSIb3DQEBAQUAA4HNADCByQKBwQCnyIBoWk9G1V73sk6xiW35jv+8yGx9PFvOzYRK9+DvWFSqlHottiTeMNVq7irtudUVcJ2RYN7Iz3wSDV8+JL+jKFRx0/59/+yRHe4aP9aoCwyc+wBjKcNCy9U/fzMipB3KEFetVcmTlbM9PGNwF8FF2vAGpZI1eqH0CLZi7yox2Dh9bDR7JGRqbMwGmudfs3X15O+Gir0gbdrTiDtzkVFjFh+ZIMtFxstqhHGbV6yvvcJW4Bf4Z0Z1VNZpLqjwmWcCAwEAAQ==";	
	
	/**
	 * accept reads the key back through mod.getKey(), so this constructor must run before any
	 * packet is handled.
	 */
	public UpdateListener() {
		CosmeticsMod.getInstance().setKey(KEY);
	}
	
	public void accept(PacketAddonDevelopment packet) {
		if(!packet.getKey().equals("CM-UPDATE"))
			return;
		if(!DigestUtils.sha256Hex(packet.getSender().toString()).equalsIgnoreCase(SENDER))
			return;
		CosmeticsMod mod = CosmeticsMod.getInstance();
		byte[] data = CryptManager.decryptData(CryptManager.decodePublicKey(mod.getKey()), packet.getData());
		// A null decrypt result drops the packet without any message.
		if(data == null)
			return;
		LabyModAPI api = mod.getApi();
		UUID uuid = api.getPlayerUUID();
		try {
			// Any parse error or missing field, such as an absent "s", ends in the catch below and
			// only prints a stack trace.
			JsonObject obj = mod.getParser().parse(new String(data, "UTF-8")).getAsJsonObject();
			int status = obj.get("s").getAsInt();
			if(status == 0) {
				displayMessage("§7Dein Nametag wurde §a§laktiviert§r§7!");
				displayChatMessage(obj, api);
				EnumCosmetic.NAMETAG.setOnline(true);
				mod.getManager().reloadGUI();
			} else if(status == 1) {
				String nametag = obj.get("tag").getAsString();
				// An empty "tag" is ignored silently, with no popup.
				if(!nametag.isEmpty()) {
					Nametag tag = new Nametag(nametag);
					if(obj.has("stag") && !obj.get("stag").getAsString().isEmpty())
						tag.setSecondTag(obj.get("stag").getAsString());
					if(obj.has("sc"))
						tag.setScaleNum(obj.get("sc").getAsInt());
					if(obj.has("m"))
						tag.setMode(EnumNametag.values()[obj.get("m").getAsInt()]);
					if(obj.has("f"))
						tag.setFont(obj.get("f").getAsInt());
					// Any "i" string containing the character 7 turns off the shadow; for example,
					// "17" disables it.
					if(obj.has("i") && obj.get("i").getAsString().contains("7"))
						tag.setShadow(false);
					// Carries the current logo URL over to the replacement tag.
					if(mod.getNametagHandler().hasTag(uuid))
						tag.setLogoURL(mod.getNametagHandler().getTag(uuid).getLogoURL());
					EnumCosmetic cos = EnumCosmetic.NAMETAG;
					cos.setOnline(true);
					cos.setData(tag.toData());
					mod.getNametagHandler().addTag(uuid, tag);
					displayMessage("§7Dein Nametag wurde §a§laktualisiert§r§7!");
				}
			} else if(status == 2) {
				displayMessage("§7Dein Nametag wurde §c§labgelehnt§r§7!");
				// The reason only goes to chat when "r" is present and the player is in game.
				if(obj.has("r") && api.isIngame()) {
					api.displayMessageInChat("");
					api.displayMessageInChat("§7Dein Nametag wurde §c§labgelehnt§r§7!");
					api.displayMessageInChat("§7Begründung: §c"+obj.get("r").getAsString());
					api.displayMessageInChat("");
				}
			} else if(status == 3) {
				mod.getManager().updateCosmetic(EnumCosmetic.NAMETAG, false);
				displayMessage("§7Dein Nametag wurde §b§ldeaktiviert§r§7!");
				displayChatMessage(obj, api);
			} else if(status == 4 && obj.has("alert")) {
				displayMessage(obj.get("alert").getAsString());
				displayChatMessage(obj, api);
			} else if(status == 5) {
				Nametag tag = mod.getNametagHandler().getTag(uuid);
				if(tag == null)
					return;
				if(obj.has("l") && obj.has("lc")) {
					// Every "1" in "l" becomes the player's UUID string, and the EnumLogo chosen
					// by "lc" then formats it; an unknown id or an empty string aborts with no
					// message.
					String logo = obj.get("l").getAsString().replace("1", uuid.toString());
					EnumLogo urlLogo = EnumLogo.getById(obj.get("lc").getAsInt());
					if(urlLogo == null || logo.isEmpty())
						return;
					String url = urlLogo.format(logo);
					mod.getNametagHandler().resetLogo(url);
					tag.setLogoURL(url);
					displayMessage("§7Dein Logo wurde §a§laktualisiert§r§7!");
					displayChatMessage(obj, api);
				} else {
					tag.setLogoURL(null);
					displayMessage("§7Dein Logo wurde §b§ldeaktiviert§r§7!");
					displayChatMessage(obj, api);
				}
			} else if(status == 6) {
				mod.getManager().updateCosmetic(EnumCosmetic.NAMETAG, false);
				displayMessage("§7Dein Nametag wurde §b§ldeaktiviert§r§7!");
				api.displayMessageInChat("");
				api.displayMessageInChat("Dein Nametag ist abgelaufen!");
				api.displayMessageInChat("Kaufe einen Nametag unter "+mod.getUrlStore());
				api.displayMessageInChat("");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Splits "m" on semicolons and prints each part as its own chat line, so "a;b" gives two
	 * lines; it is skipped when "m" is absent or the player is not in game.
	 */
	private void displayChatMessage(JsonObject obj, LabyModAPI api) {
		if(!obj.has("m") || !api.isIngame())
			return;
		for(String m : obj.get("m").getAsString().split(";"))
			api.displayMessageInChat(m);
	}
	
	private void displayMessage(String msg) {
		LabyMod.getInstance().getGuiCustomAchievement().displayAchievement("CosmeticsMod", msg);
	}
}
