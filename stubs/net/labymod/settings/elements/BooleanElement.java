/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.settings.elements;

import net.labymod.utils.Consumer;

/** A toggle; a click flips it and tells the listener. */
public class BooleanElement extends ControlElement {
	private final Consumer<Boolean> listener;
	private boolean value;

	public BooleanElement(String displayName, IconData iconData, Consumer<Boolean> listener, boolean value) {
		super(displayName, iconData);
		this.listener = listener;
		this.value = value;
	}

	public boolean getCurrentValue() {
		return value;
	}

	public void setCurrentValue(boolean value) {
		this.value = value;
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		value = !value;
		listener.accept(value);
	}
}
