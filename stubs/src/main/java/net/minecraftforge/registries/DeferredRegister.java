// Stand-in for Forge's DeferredRegister: entries are created and registered when RegisterEvent for its registry arrives.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraftforge.eventbus.api.*;

/**
 * Each RegistryObject it returns reads only the values this register stored itself, never the
 * shared registry, so get() throws until this register's RegisterEvent has run.
 */
public final class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final String modid;
	private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private final Map<ResourceLocation, T> registered = new HashMap<>();
	private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) { this.key = key; this.modid = modid; }
	public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry.getRegistryKey(), modid); }
	@SuppressWarnings("unchecked")
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
		RegistryObject<I> ro = new RegistryObject<>(new ResourceLocation(modid, name), id -> (I) registered.get(id));
		entries.put((RegistryObject<T>) ro, sup);
		return ro;
	}
	public void register(IEventBus bus) {
		bus.addListener(EventPriority.NORMAL, false, RegisterEvent.class, e -> e.register(key, helper -> entries.forEach((ro, sup) -> {
			T value = sup.get();
			helper.register(ro.getId(), value);
			registered.put(ro.getId(), value);
		})));
	}
}
