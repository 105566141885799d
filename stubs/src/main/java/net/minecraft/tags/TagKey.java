// Stand-in for Minecraft's TagKey: names a tag of a registry; membership is decided by the tagged type's owner.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
	public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) { return new TagKey<>(registry, location); }
	public String toString() { return "TagKey[" + registry.m_135782_() + " / " + location + "]"; }
}
