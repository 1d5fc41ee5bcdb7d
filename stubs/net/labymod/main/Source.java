/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.main;

public class Source {
	public static String ABOUT_MC_VERSION = "1.8.9";

	public static String getUserAgent() {
		return "LabyMod v3 on " + ABOUT_MC_VERSION;
	}
}
