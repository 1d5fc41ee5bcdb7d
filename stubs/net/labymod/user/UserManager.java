/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.labymod.user.cosmetic.custom.CosmeticImageManager;

public class UserManager {
	private final Map<UUID, User> users = new ConcurrentHashMap<>();
	private final CosmeticImageManager cosmeticImageManager = new CosmeticImageManager();

	public User getUser(UUID uuid) {
		return users.computeIfAbsent(uuid, User::new);
	}

	public Map<UUID, User> getUsers() {
		return users;
	}

	public CosmeticImageManager getCosmeticImageManager() {
		return cosmeticImageManager;
	}
}
