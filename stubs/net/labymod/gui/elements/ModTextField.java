/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.gui.elements;

/** A one-line text field: printable keys append, backspace (14) removes the last character. */
public class ModTextField {
	public int xPosition;
	public int yPosition;
	private final int width;
	private String text = "";

	public ModTextField(int id, Object fontRenderer, int x, int y, int width, int height) {
		this.xPosition = x;
		this.yPosition = y;
		this.width = width;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getWidth() {
		return width;
	}

	public boolean textboxKeyTyped(char typedChar, int keyCode) {
		if (keyCode == 14) {
			if (text.isEmpty())
				return false;
			text = text.substring(0, text.length() - 1);
			return true;
		}
		if (typedChar < 32 || typedChar == 127)
			return false;
		text += typedChar;
		return true;
	}

	public void drawTextBox() {
	}
}
