/*
 * Shows a label with the menu's current selection, and opens or closes the menu on any click.
 */
package de.melvirio.cosmeticsmod.gui.elements;

import java.util.ArrayList;
import java.util.List;

import net.labymod.gui.elements.DropDownMenu;
import net.labymod.main.LabyMod;
import net.labymod.settings.elements.ControlElement;

/**
 * A dropdown with an icon. overlapList holds the dropdowns whose open list can lie over this one.
 */
public class IconDropDownElement<T> extends ControlElement {

	/**
	 * Public and filled from outside; CosmeticsManager adds the texture dropdown that was built
	 * just before this one.
	 */
	public final List<IconDropDownElement<T>> overlapList = new ArrayList<>();
	private DropDownMenu<T> dropDownMenu;

	public IconDropDownElement(String displayName, DropDownMenu<T> dropDownMenu, IconData iconData) {
		super(displayName, iconData);
		this.dropDownMenu = dropDownMenu;
	}

	public DropDownMenu<T> getDropDownMenu() {
		return dropDownMenu;
	}

	@Override
	public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
		T selected = dropDownMenu.getSelected();
		// A null selection is shown as "-".
		LabyMod.getInstance().getDrawUtils().drawString(displayName + ": " + (selected == null ? "-" : selected), x, y, 1, -1, false);
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		dropDownMenu.setOpen(!dropDownMenu.isOpen());
	}
}
