// Stand-in for FML's ModConfig: a registered spec and its mod.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type getType, ForgeConfigSpec getSpec, String getModId) {
	/**
	 * Only COMMON exists; FML also has CLIENT and SERVER.
	 */
	public enum Type { COMMON }
}
