/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.user.group;

import java.awt.Color;

public class LabyGroup {
	private final int id;
	private final String name;
	private final char colorChar;
	private final Color color;

	public LabyGroup(int id, String name, char colorChar, Color color) {
		this.id = id;
		this.name = name;
		this.colorChar = colorChar;
		this.color = color;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public char getColorChar() {
		return colorChar;
	}

	public Color getColor() {
		return color;
	}
}
