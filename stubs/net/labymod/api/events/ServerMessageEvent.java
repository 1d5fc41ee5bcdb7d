/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api.events;

import com.google.gson.JsonElement;

public interface ServerMessageEvent {
	void onServerMessage(String key, JsonElement element);
}
