/* Stand-in for LabyMod (the host); keeps state for the caller and does no rendering. */
package net.labymod.api.event;

import net.minecraftforge.fml.common.eventhandler.EventBus;

/** LabyMod's 1.16 event service: fire(event) calls the @Subscribe methods that take it. */
public class EventService extends EventBus {
	public EventService() {
		super(Subscribe.class);
	}

	public void registerListener(Object listener) {
		register(listener);
	}

	public void fire(Object event) {
		post(event);
	}
}
