/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GuiCustomAchievement {
	public final List<String> shown = new CopyOnWriteArrayList<>();

	public void displayAchievement(String title, String description) {
		shown.add(title + ": " + description);
	}
}
