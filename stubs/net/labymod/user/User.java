/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.labymod.user.cosmetic.util.CosmeticData;
import net.labymod.user.group.LabyGroup;

/** A player as LabyMod knows it: the cosmetics it wears by id, and its group. */
public class User {
	private final UUID uuid;
	private Map<Integer, CosmeticData> cosmetics = new ConcurrentHashMap<>();
	private LabyGroup group;

	public User(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getUuid() {
		return uuid;
	}

	public Map<Integer, CosmeticData> getCosmetics() {
		return cosmetics;
	}

	/** LabyMod replaces the whole map when it loads a user's cosmetics from its own server. */
	public void setCosmetics(Map<Integer, CosmeticData> cosmetics) {
		this.cosmetics = cosmetics;
	}

	public LabyGroup getGroup() {
		return group;
	}

	public void setGroup(LabyGroup group) {
		this.group = group;
	}
}
