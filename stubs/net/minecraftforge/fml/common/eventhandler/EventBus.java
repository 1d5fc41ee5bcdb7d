/* Stand-in for Forge (the host's mod loader); does no rendering. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** post(event) calls each registered object's marked methods whose one parameter takes the event. */
public class EventBus {
	private final Class<? extends Annotation> marker;
	private final List<Object> listeners = new CopyOnWriteArrayList<>();

	public EventBus() {
		this(SubscribeEvent.class);
	}

	protected EventBus(Class<? extends Annotation> marker) {
		this.marker = marker;
	}

	public void register(Object listener) {
		listeners.add(listener);
	}

	public boolean post(Object event) {
		for (Object listener : listeners)
			for (Method m : listener.getClass().getMethods())
				if (m.isAnnotationPresent(marker) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
					try {
						m.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
		return false;
	}
}
