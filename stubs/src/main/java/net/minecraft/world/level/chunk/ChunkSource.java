// Stand-in for Minecraft's ChunkSource: a chunk is loaded while a player of the level is within 8 chunks.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

public class ChunkSource {
	protected final Level level;
	public ChunkSource(Level level) { this.level = level; }
	public LevelChunk m_7131_(int x, int z) {
		boolean near = level.players().stream().anyMatch(p -> Math.abs(new ChunkPos(p.m_20183_()).f_45578_ - x) <= 8 && Math.abs(new ChunkPos(p.m_20183_()).f_45579_ - z) <= 8);
		return near ? new LevelChunk(level, new ChunkPos(x, z)) : null;
	}
}
