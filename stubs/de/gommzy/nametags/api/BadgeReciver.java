/* Stand-in for another LabyMod addon that AddonCheck probes; only the members called. */
package de.gommzy.nametags.api;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BadgeReciver {
	public static final Map<String, ArrayList<String>> badges = new ConcurrentHashMap<>();

	public static ArrayList<String> getBadge(String uuid) {
		return badges.get(uuid);
	}
}
