/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api.event.events.render;

import unnamed.dzm;

public class RenderNameTagEvent {
	private final dzm entity;

	public RenderNameTagEvent(dzm entity) {
		this.entity = entity;
	}

	public dzm getEntity() {
		return entity;
	}
}
