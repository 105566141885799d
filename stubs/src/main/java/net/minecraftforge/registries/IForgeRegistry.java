// Stand-in for Forge's IForgeRegistry (a class here): an insertion-ordered id -> value map with a reverse index.
package net.minecraftforge.registries;

import com.mojang.serialization.*;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public class IForgeRegistry<T> {
	private final ResourceKey<Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();
	IForgeRegistry(ResourceKey<Registry<T>> key) { this.key = key; }
	public @Nullable ResourceLocation getKey(T value) { return ids.get(value); }
	public @Nullable T getValue(ResourceLocation id) { return byId.get(id); }
	public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
	public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }
	public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byId.keySet()); }
	public boolean isEmpty() { return byId.isEmpty(); }
	public ResourceKey<Registry<T>> getRegistryKey() { return key; }
	public Codec<T> getCodec() {
		return ResourceLocation.f_135803_.comapFlatMap(id -> byId.containsKey(id) ? DataResult.success(byId.get(id))
				: DataResult.error(() -> "Unknown registry key in " + key.m_135782_() + ": " + id), this::getKey);
	}
	public void register(String path, T value) { register(new ResourceLocation(path), value); }
	/**
	 * Registration is never locked in this stub, so it is accepted at any time, while Forge locks
	 * its registries once loading is done.
	 */
	public void register(ResourceLocation id, T value) {
		if (byId.containsKey(id) || ids.containsKey(value)) throw new IllegalStateException("Duplicate registration of " + id + " in " + key.m_135782_());
		byId.put(id, value);
		ids.put(value, id);
	}
}
