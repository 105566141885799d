// Stand-in for Forge's RegistryObject.
package net.minecraftforge.registries;

import java.util.function.*;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {
	private final ResourceLocation id;
	private final Function<ResourceLocation, ? extends T> lookup;
	RegistryObject(ResourceLocation id, Function<ResourceLocation, ? extends T> lookup) { this.id = id; this.lookup = lookup; }
	public static <T, U extends T> RegistryObject<U> create(ResourceLocation id, IForgeRegistry<T> registry) {
		@SuppressWarnings("unchecked") Function<ResourceLocation, U> f = i -> (U) registry.getValue(i);
		return new RegistryObject<>(id, f);
	}
	/**
	 * The stub looks the value up again on every call, while Forge's RegistryObject keeps a
	 * reference that it updates when the registries change.
	 */
	public T get() {
		T v = lookup.apply(id);
		if (v == null) throw new NullPointerException("Registry Object not present: " + id);
		return v;
	}
	public ResourceLocation getId() { return id; }
}
