// Stand-in for Minecraft's ChunkGenerator: flat land over the biome source; structures placed per region.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import javax.annotation.Nullable;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.structure.Structure;

public class ChunkGenerator {
	private final BiomeSource biomeSource;
	public ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }
	public BiomeSource m_62218_() { return biomeSource; }

	// The nearest placement of any of the structures within radius chunks (square), by block distance.
	@Nullable
	public Pair<BlockPos, Holder<Structure>> m_223037_(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int radius, boolean skipKnown) {
		// The skipKnown and level arguments are ignored here, while in Minecraft skipKnown skips
		// structures that have already been found.
		int cx = pos.m_123341_() >> 4, cz = pos.m_123343_() >> 4, s = Structure.SPACING;
		Pair<BlockPos, Holder<Structure>> best = null;
		double bestD = Double.MAX_VALUE;
		for (Holder<Structure> h : structures) {
			for (int rx = Math.floorDiv(cx - radius, s); rx <= Math.floorDiv(cx + radius, s); rx++) {
				for (int rz = Math.floorDiv(cz - radius, s); rz <= Math.floorDiv(cz + radius, s); rz++) {
					int[] c = h.value().chunkIn(rx * s, rz * s);
					if (Math.abs(c[0] - cx) > radius || Math.abs(c[1] - cz) > radius) continue;
					BlockPos at = new BlockPos(c[0] * 16 + 8, 0, c[1] * 16 + 8);
					double d = Math.pow(at.m_123341_() - pos.m_123341_(), 2) + Math.pow(at.m_123343_() - pos.m_123343_(), 2);
					if (d < bestD) {
						bestD = d;
						best = Pair.of(at, h);
					}
				}
			}
		}
		return best;
	}
}
