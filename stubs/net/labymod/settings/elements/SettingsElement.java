/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.settings.elements;

import unnamed.jy;
import unnamed.nf;
import unnamed.vk;

public abstract class SettingsElement {
	public static final jy BUTTON_PRESS_SOUND = new jy("gui.button.press");
	public static final nf BUTTON_PRESS_SOUND_2 = new nf("ui.button.click");
	public static final vk BUTTON_PRESS_SOUND_3 = new vk("ui.button.click");

	protected String displayName;
	private String descriptionText;

	public SettingsElement(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
	}

	public String getDescriptionText() {
		return descriptionText;
	}

	public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
	}

	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
	}

	public void keyTyped(char typedChar, int keyCode) {
	}
}
