/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user.cosmetic.custom;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The textures one kind of cosmetic is drawn with, per player. */
public class CosmeticImageHandler {
	private final Map<UUID, AnimatedResourceLocation> resourceLocations = new ConcurrentHashMap<>();

	public Map<UUID, AnimatedResourceLocation> getResourceLocations() {
		return resourceLocations;
	}
}
