/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.main;

import net.labymod.api.LabyModAPI;
import net.labymod.gui.GuiCustomAchievement;
import net.labymod.user.UserManager;
import net.labymod.utils.DrawUtils;
import net.labymod.utils.texture.DynamicTextureManager;

public class LabyMod {
	private static final LabyMod instance = new LabyMod();
	private final LabyModAPI api = new LabyModAPI();
	private final DrawUtils drawUtils = new DrawUtils();
	private final GuiCustomAchievement achievement = new GuiCustomAchievement();

	public static LabyMod getInstance() {
		return instance;
	}

	public LabyModAPI getLabyModAPI() {
		return api;
	}

	public DrawUtils getDrawUtils() {
		return drawUtils;
	}

	public DynamicTextureManager getDynamicTextureManager() {
		return api.getDynamicTextureManager();
	}

	public UserManager getUserManager() {
		return api.getUserManager();
	}

	public GuiCustomAchievement getGuiCustomAchievement() {
		return achievement;
	}
}
