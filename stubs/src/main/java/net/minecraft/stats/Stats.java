// Stand-in for Minecraft's Stats: the custom stat type and the vanilla custom stats the game counts.
package net.minecraft.stats;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Stats {
	public static final StatType<ResourceLocation> f_12988_ = new StatType<>(BuiltInRegistries.CUSTOM_STAT);
	public static final ResourceLocation f_144256_ = custom("total_world_time");
	public static final ResourceLocation f_144255_ = custom("play_time");

	private static ResourceLocation custom(String path) {
		ResourceLocation id = new ResourceLocation(path);
		BuiltInRegistries.CUSTOM_STAT.register(id, id);
		f_12988_.m_12899_(id, StatFormatter.f_12873_);
		return id;
	}
}
