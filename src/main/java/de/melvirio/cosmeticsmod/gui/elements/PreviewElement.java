package de.melvirio.cosmeticsmod.gui.elements;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import net.labymod.settings.elements.SettingsElement;

/**
 * The player drawn beside a category, from the front or the back, when the preview is on.
 */
public class PreviewElement extends SettingsElement {

	protected boolean front;

	public PreviewElement(boolean front) {
		super("Preview");
		this.front = front;
	}

	@Override
	public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
		CosmeticsMod mod = CosmeticsMod.getInstance();
		if(!mod.getManager().isPreviewEnabled() || !mod.getApi().isIngame())
			return;
		mod.getVersionHandler().renderPreview(maxX + 40, y + 100, maxX + 40 - mouseX, y + 50 - mouseY, 30, front ? 0 : 180);
	}
}
