package de.melvirio.cosmeticsmod.gui.elements;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import net.labymod.main.LabyMod;
import net.labymod.settings.elements.ControlElement;

/**
 * A button that runs its task. With a length it is drawn shifted by x and y (see ElementContainer).
 */
public class ButtonElement extends ControlElement {

	protected int x;
	protected int y;
	protected int length;
	private Runnable task;

	public ButtonElement(String displayName, Runnable task) {
		super(displayName, null);
		this.task = task;
	}

	@Override
	public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
		LabyMod.getInstance().getDrawUtils().drawRectangle(x, y, maxX, maxY, 0x80000000);
		LabyMod.getInstance().getDrawUtils().drawString(displayName, x + 2, y + 2, 1, -1, true);
	}

	@Override
	public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
		CosmeticsMod.getInstance().getVersionHandler().playButtonSound();
		task.run();
	}
}
