// Stand-in for Minecraft's BuiltInRegistries: only the custom statistics registry.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public final class BuiltInRegistries {
	public static final Registry<ResourceLocation> CUSTOM_STAT = new Registry<>(Registries.f_256887_);
}
