// Stand-in for Minecraft's BiomeSource: four biomes in fixed 256-block squares, and a ring search for one.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.world.level.LevelAccessor;

public class BiomeSource {
	public static final int SQUARE = 256;
	private final List<Holder<Biome>> biomes;
	public BiomeSource(List<Holder<Biome>> biomes) { this.biomes = List.copyOf(biomes); }
	public Set<Holder<Biome>> m_207840_() { return new LinkedHashSet<>(biomes); }
	public Holder<Biome> biomeAt(int x, int z) {
		return biomes.get(Math.floorMod(Math.floorDiv(x, SQUARE) + 2 * Math.floorDiv(z, SQUARE), biomes.size()));
	}

	// Walks square rings horizontalStep apart up to radius; the nearest match of the first ring with one wins.
	@Nullable
	public Pair<BlockPos, Holder<Biome>> m_214004_(BlockPos origin, int radius, int horizontalStep, int verticalStep,
			Predicate<Holder<Biome>> filter, Climate.Sampler sampler, LevelAccessor level) {
		// verticalStep and sampler are ignored and the height stays the origin's; vanilla also
		// searches heights.
		int ox = origin.m_123341_(), oz = origin.m_123343_(), step = Math.max(horizontalStep, 1);
		for (int r = 0; r <= radius; r += step) {
			Pair<BlockPos, Holder<Biome>> best = null;
			long bestD = Long.MAX_VALUE;
			for (int dx = -r; dx <= r; dx += step) {
				for (int dz = -r; dz <= r; dz += step) {
					if (Math.abs(dx) != r && Math.abs(dz) != r) continue;
					Holder<Biome> b = biomeAt(ox + dx, oz + dz);
					long d = (long) dx * dx + (long) dz * dz;
					if (d < bestD && filter.test(b)) {
						bestD = d;
						best = Pair.of(new BlockPos(ox + dx, origin.m_123342_(), oz + dz), b);
					}
				}
			}
			if (best != null) return best;
		}
		return null;
	}
}
