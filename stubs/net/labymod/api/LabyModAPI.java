/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.labymod.api.event.EventService;
import net.labymod.user.UserManager;
import net.labymod.utils.texture.DynamicTextureManager;

/** The player, the in-game flag and the chat lines shown; the events a caller can fire. */
public class LabyModAPI {
	public UUID playerUUID;
	public String playerUsername;
	public boolean ingame;
	public final List<String> chat = new CopyOnWriteArrayList<>();
	private final UserManager userManager = new UserManager();
	private final DynamicTextureManager dynamicTextureManager = new DynamicTextureManager();
	private final EventManager eventManager = new EventManager();
	private final EventService eventService = new EventService();

	public UUID getPlayerUUID() {
		return playerUUID;
	}

	public String getPlayerUsername() {
		return playerUsername;
	}

	public boolean isIngame() {
		return ingame;
	}

	public void displayMessageInChat(String message) {
		chat.add(message);
	}

	public UserManager getUserManager() {
		return userManager;
	}

	public DynamicTextureManager getDynamicTextureManager() {
		return dynamicTextureManager;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public EventService getEventService() {
		return eventService;
	}
}
