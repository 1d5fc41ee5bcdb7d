/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api.event.events.client;

public class TickEvent {
}
