// Stand-in for Minecraft's Holder: a value, with its registry key when it came from a registry.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
	T value();
	Optional<ResourceKey<T>> unwrapKey();
	default boolean m_203565_(ResourceKey<T> key) { return unwrapKey().filter(key::equals).isPresent(); }

	record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
		public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
	}
}
