// Stand-in for Minecraft's Climate: the sampler is the world seed only (biomes here follow a fixed rule).
package net.minecraft.world.level.biome;

public final class Climate {
	public record Sampler(long seed) {}
}
