// Stand-in for Minecraft's RandomState: the noise state of a level, here only the climate sampler.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.biome.Climate;

public class RandomState {
	private final Climate.Sampler sampler;
	public RandomState(long seed) { sampler = new Climate.Sampler(seed); }
	public Climate.Sampler m_224579_() { return sampler; }
}
