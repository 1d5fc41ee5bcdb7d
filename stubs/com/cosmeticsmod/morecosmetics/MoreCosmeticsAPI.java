/* Stand-in for another LabyMod addon that AddonCheck probes; only the members called. */
package com.cosmeticsmod.morecosmetics;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class MoreCosmeticsAPI {
	private static final List<Consumer<UUID>> callbacks = new CopyOnWriteArrayList<>();

	public static void addUserUpdateCallback(Consumer<UUID> callback) {
		callbacks.add(callback);
	}

	/** What the addon does when a user's cosmetics changed. */
	public static void userUpdated(UUID uuid) {
		callbacks.forEach(c -> c.accept(uuid));
	}
}
