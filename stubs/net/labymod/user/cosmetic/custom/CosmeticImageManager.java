/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user.cosmetic.custom;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One image handler per cosmetic id (0 is the cloak). */
public class CosmeticImageManager {
	private final Map<Integer, CosmeticImageHandler> handlers = new ConcurrentHashMap<>();

	public CosmeticImageHandler getImageHandler(int cosmeticId) {
		return handlers.computeIfAbsent(cosmeticId, id -> new CosmeticImageHandler());
	}
}
