/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.addon;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.labymod.api.LabyModAddon;

/** The installed addons by UUID; the caller fills {@link #addons}. */
public class AddonLoader {
	public static final Map<UUID, LabyModAddon> addons = new ConcurrentHashMap<>();

	public static LabyModAddon getAddonByUUID(UUID uuid) {
		return addons.get(uuid);
	}
}
