// Stand-in for Minecraft's StatType: creates and caches one Stat per registered value.
package net.minecraft.stats;

import java.util.*;
import net.minecraft.core.Registry;

public class StatType<T> {
	private final Registry<T> registry;
	private final Map<T, Stat<T>> stats = new HashMap<>();

	public StatType(Registry<T> registry) { this.registry = registry; }

	public Registry<T> getRegistry() { return registry; }

	public synchronized Stat<T> m_12899_(T value, StatFormatter formatter) {
		// The formatter is ignored; the game keeps it.
		return stats.computeIfAbsent(value, v -> new Stat<>(this, v));
	}

	public Stat<T> m_12902_(T value) { return m_12899_(value, StatFormatter.f_12873_); }
}
