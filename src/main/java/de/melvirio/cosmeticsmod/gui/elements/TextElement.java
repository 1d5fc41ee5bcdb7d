package de.melvirio.cosmeticsmod.gui.elements;

import de.melvirio.cosmeticsmod.CosmeticsMod;

import net.labymod.gui.elements.ModTextField;
import net.labymod.settings.elements.ControlElement;
import net.labymod.utils.Consumer;

/**
 * A text field. callback gets the text on enter (key 28), directCallback on every change, and
 * delayedCallback once typing paused for delayTime ms.
 */
public class TextElement extends ControlElement {

	public ModTextField textField;
	public Consumer<String> callback;
	public Consumer<String> directCallback;
	public Consumer<String> delayedCallback;
	public long delayTime = 1000;
	public long lastTyped = -1;
	private int width;

	public TextElement(String displayName, IconData icon, String input, int width) {
		super(displayName, icon);
		this.width = width;
		this.textField = CosmeticsMod.getInstance().getVersionHandler().getTextField(0, 0, 0, width, 20);
		this.textField.setText(input == null ? "" : input);
	}

	@Override
	public int getObjectWidth() {
		return width;
	}

	/**
	 * The plain element draws and types into its field itself; the versions' variants
	 * (ElementContainer) call these first and then do it by their own rules.
	 */
	@Override
	public void draw(int x, int y, int maxX, int maxY, int mouseX, int mouseY) {
		if(getClass() != TextElement.class)
			return;
		textField.xPosition = maxX - width;
		textField.yPosition = y;
		textField.drawTextBox();
		if(delayedCallback != null && lastTyped != -1 && System.currentTimeMillis() - lastTyped > delayTime) {
			lastTyped = -1;
			delayedCallback.accept(textField.getText());
		}
	}

	@Override
	public void keyTyped(char typedChar, int keyCode) {
		if(getClass() != TextElement.class)
			return;
		boolean changed = textField.textboxKeyTyped(typedChar, keyCode);
		if(keyCode == 28 && callback != null)
			callback.accept(textField.getText());
		if(!changed)
			return;
		if(directCallback != null)
			directCallback.accept(textField.getText());
		if(delayedCallback != null)
			lastTyped = System.currentTimeMillis();
	}
}
