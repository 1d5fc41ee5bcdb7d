/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.settings.elements;

import java.util.ArrayList;
import java.util.List;

public class ControlElement extends SettingsElement {
	private final IconData iconData;
	private final List<SettingsElement> subSettings = new ArrayList<>();

	public ControlElement(String displayName, IconData iconData) {
		super(displayName);
		this.iconData = iconData;
	}

	public IconData getIconData() {
		return iconData;
	}

	public List<SettingsElement> getSubSettings() {
		return subSettings;
	}

	public int getObjectWidth() {
		return 0;
	}

	public static class IconData {
		private final String textureIcon;

		public IconData(String textureIcon) {
			this.textureIcon = textureIcon;
		}

		public String getTextureIcon() {
			return textureIcon;
		}
	}
}
