/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api.events;

import unnamed.bew;

public interface RenderEntityEvent {
	void onRender(bew entity, double x, double y, double z, float partialTicks);
}
