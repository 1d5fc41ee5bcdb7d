/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.settings.elements;

public class HeaderElement extends SettingsElement {
	public HeaderElement(String displayName) {
		super(displayName);
	}
}
