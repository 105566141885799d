// Stand-in for Forge's EventBus: listeners called by priority, then registration order; public @SubscribeEvent methods found by reflection.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

@SuppressWarnings("unchecked")
public class EventBus implements IEventBus {
	private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {}

	private final List<Listener> listeners = new ArrayList<>();

	// As Forge: a class gives its public static @SubscribeEvent methods, an object its public non-static ones; others are skipped.
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		for (Method m : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
			SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
			if (s == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
				throw new IllegalArgumentException("Bad @SubscribeEvent method " + m);
			add(new Listener(target, m.getParameterTypes()[0], s.priority(), s.receiveCanceled(), e -> invoke(m, isClass ? null : target, e)));
		}
	}

	private static void invoke(Method m, Object receiver, Event event) {
		try {
			m.invoke(receiver, event);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException r) throw r;
			if (e.getCause() instanceof Error r) throw r;
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	public synchronized void unregister(Object target) { listeners.removeIf(l -> l.owner == target); }
	/**
	 * The event class has to be passed in here, where Forge's addListener can infer it from the
	 * consumer's parameter type.
	 */
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(consumer, eventType, priority, receiveCanceled, (Consumer<Event>) consumer));
	}

	private synchronized void add(Listener l) {
		int i = listeners.size();
		while (i > 0 && listeners.get(i - 1).priority.compareTo(l.priority) > 0) i--;
		listeners.add(i, l);
	}

	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = List.copyOf(listeners);
		}
		for (Listener l : snapshot) {
			if (l.type.isInstance(event) && (!event.isCanceled() || l.receiveCanceled)) l.call.accept(event);
		}
		return event.isCanceled();
	}
}
