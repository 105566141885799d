// Stand-in for Minecraft's Registry (and MappedRegistry): ids mapped to values and their holders, in registration order.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new HashMap<>();
	public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
	public ResourceKey<? extends Registry<T>> key() { return key; }

	/**
	 * There is no freezing, so entries can be added at any time, while the game's registries throw
	 * once frozen.
	 */
	public synchronized Holder.Reference<T> register(ResourceLocation id, T value) {
		if (byId.containsKey(id)) throw new IllegalStateException("Duplicate " + key.m_135782_() + " entry: " + id);
		Holder.Reference<T> h = new Holder.Reference<>(ResourceKey.m_135785_(key, id), value);
		byId.put(id, h);
		byValue.put(value, id);
		return h;
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> h = byId.get(id);
		return h == null ? null : h.value();
	}

	public ResourceLocation getKey(T value) { return byValue.get(value); }
	public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.m_135782_())); }
	public Holder.Reference<T> m_246971_(ResourceKey<T> k) { return m_203636_(k).orElseThrow(() -> new IllegalStateException("Missing key in " + key.m_135782_() + ": " + k.m_135782_())); }
}
