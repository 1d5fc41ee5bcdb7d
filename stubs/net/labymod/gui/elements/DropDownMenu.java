/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.gui.elements;

import java.util.ArrayList;
import java.util.List;

import net.labymod.utils.Consumer;

public class DropDownMenu<T> {
	private final String title;
	private final List<T> options = new ArrayList<>();
	private T selected;
	private boolean open;
	private int maxY;
	private Consumer<T> listener;

	public DropDownMenu(String title, int x, int y, int width, int height) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void addOption(T option) {
		options.add(option);
	}

	public List<T> getOptions() {
		return options;
	}

	public T getSelected() {
		return selected;
	}

	public void setSelected(T selected) {
		this.selected = selected;
	}

	/** Selects an option as a click on it does, and tells the listener. */
	public void select(T option) {
		selected = option;
		open = false;
		if (listener != null)
			listener.accept(option);
	}

	public void setChangeListener(Consumer<T> listener) {
		this.listener = listener;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getMaxY() {
		return maxY;
	}

	public void setMaxY(int maxY) {
		this.maxY = maxY;
	}
}
