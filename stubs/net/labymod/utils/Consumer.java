/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.utils;

public interface Consumer<T> {
	void accept(T t);
}
