/*
 * Each method forwards to the running mod's version handler, so callers get the element for the
 * current game version without checking the version themselves.
 */
package de.melvirio.cosmeticsmod.gui;

import de.melvirio.cosmeticsmod.CosmeticsMod;
import de.melvirio.cosmeticsmod.gui.elements.ButtonElement;
import de.melvirio.cosmeticsmod.gui.elements.IconDropDownElement;
import de.melvirio.cosmeticsmod.gui.elements.PreviewElement;
import de.melvirio.cosmeticsmod.gui.elements.TextElement;

import net.labymod.gui.elements.DropDownMenu;
import net.labymod.settings.elements.ControlElement;

/**
 * Builds the addon's own elements in the running version's form.
 */
public class ElementBuilder {

	public static ButtonElement getButton(String title, Runnable task) {
		return CosmeticsMod.getInstance().getVersionHandler().getButton(title, task);
	}

	public static TextElement getTextElement(String displayName, ControlElement.IconData icon, String input, int width) {
		return CosmeticsMod.getInstance().getVersionHandler().getTextElement(displayName, icon, input, width);
	}

	public static <T> IconDropDownElement<T> getIconDropDownElement(String displayName, DropDownMenu<T> menu, ControlElement.IconData icon) {
		return CosmeticsMod.getInstance().getVersionHandler().getIconDropDownElement(displayName, menu, icon);
	}

	/**
	 * The front flag is passed through unchanged; CosmeticsManager sets it from each category's
	 * isFrontPreview.
	 */
	public static PreviewElement getPreviewElement(boolean front) {
		return CosmeticsMod.getInstance().getVersionHandler().getPreviewElement(front);
	}
}
