package de.melvirio.cosmeticsmod.utils;

import com.cosmeticsmod.morecosmetics.MoreCosmeticsAPI;

import de.gommzy.nametags.Main;
import de.gommzy.nametags.api.BadgeReciver;
import de.melvirio.cosmeticsmod.CosmeticsMod;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.labymod.addon.AddonLoader;
import net.labymod.addons.damageindicator.DamageIndicator;

/**
 * Static checks for other addons and mods. init fills a table of incompatible mods, mapping
 * display names to main classes, and registers a MoreCosmeticsAPI callback that refreshes mod data
 * if that class loads. isAddonInstalled caches LabyMod addon lookups by UUID. The visibility
 * checks call it first, so DamageIndicator and the badge classes are only used when their addon is
 * present.
 */
public class AddonCheck {
		
	public static final String AUTORECONNECT = "e3362096-13b5-49b8-8f4c-7d13083368fd";
	public static final String DAMAGEINDICATOR = "8d4ed1eb-4b1c-46bc-aac9-8abc8c6a1308";
	public static final String BADGES = "9d18a620-ccc6-4333-93f2-53a5776f2139";
	/**
	 * Replaced with a new list on every getIncompatibleMods call.
	 */
	private static List<String> mods;
	private static HashMap<String, String> incompatibleMods = new HashMap<>();
	/**
	 * Cache of UUID to installed flag; once looked up, an addon is never checked again.
	 */
	private static HashMap<String, Boolean> installedAddons = new HashMap<>();
	
	public static void init() {
		incompatibleMods.put("Orange's 1.7 Animations", "com.orangemarshall.animations.Animations");
		incompatibleMods.put("More Player Models", "noppes.mpm.MorePlayerModels");
		incompatibleMods.put("SkinChanger", "me.boomboompower.skinchanger.SkinChangerMod");
		try {
			Class.forName("com.cosmeticsmod.morecosmetics.MoreCosmeticsAPI");
			// If the class is absent, the Throwable is swallowed and no callback is registered.
			MoreCosmeticsAPI.addUserUpdateCallback(uuid -> CosmeticsMod.getInstance().refreshData());
		} catch(Throwable e) {}
	}
	
	public static boolean isAddonInstalled(String uuid) {
		// The UUID argument must parse, or UUID.fromString throws IllegalArgumentException.
		return installedAddons.computeIfAbsent(uuid, (id) -> (AddonLoader.getAddonByUUID(UUID.fromString(uuid)) != null));
	}
	
	@SuppressWarnings("deprecation")
	public static boolean isDamageIndicatorVisible() {
		if(!isAddonInstalled(DAMAGEINDICATOR))
			return false;
		if(!DamageIndicator.getInstance().isVisible())
			return false;
		try {
			// Reads the private "allowed" field by reflection; any failure prints a trace and
			// yields false.
			Field f = DamageIndicator.class.getDeclaredField("allowed");
			f.setAccessible(true);
			return f.getBoolean(DamageIndicator.getInstance());
		} catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	public static boolean isBadgeVisible(UUID uuid) {
		if(!isAddonInstalled(BADGES))
			return false;
		if(!Main.addonEnabled)
			return false;
		// A badge counts as visible only for a non-null, non-empty list.
		ArrayList<?> badges = BadgeReciver.getBadge(uuid.toString());
		if(badges == null || badges.isEmpty())
			return false;
		return true;
	}
	
	public static List<String> getIncompatibleMods() {
		mods = new ArrayList<>();
		for(Map.Entry<String, String> en : incompatibleMods.entrySet()) {
			try {
				// A mod is listed when its main class can be loaded.
				Class.forName(en.getValue());
				mods.add(en.getKey());
			} catch (ClassNotFoundException e) {
				// Mod not installed
			}
		}
		return mods;
	}
}
