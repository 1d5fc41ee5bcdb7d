/* Stand-in for another LabyMod addon that AddonCheck probes; only the members called. */
package de.gommzy.nametags;

public class Main {
	public static boolean addonEnabled;
}
