// Stand-in for Minecraft's ServerChunkCache: besides player proximity, a ticketed chunk is loaded from the next tick until its ticket ends.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache extends ChunkSource {
	private final ChunkGenerator generator;
	private final RandomState randomState;
	// Chunk -> game time its ticket ends (Long.MAX_VALUE: never).
	private final Map<Long, Long> tickets = new HashMap<>(), loaded = new HashMap<>();
	public ServerChunkCache(ServerLevel level, ChunkGenerator generator, long seed) {
		super(level);
		this.generator = generator;
		randomState = new RandomState(seed);
	}

	public ChunkGenerator m_8481_() { return generator; }
	public RandomState m_214994_() { return randomState; }
	public <T> void m_8387_(TicketType<T> type, ChunkPos pos, int distance, T value) {
		// Only this chunk loads and distance is ignored, unlike Minecraft.
		tickets.merge(pos.m_45588_(), type.timeout() > 0 ? level.m_46467_() + type.timeout() : Long.MAX_VALUE, Math::max);
	}

	public void tick() {
		tickets.values().removeIf(end -> end <= level.m_46467_());
		loaded.clear();
		loaded.putAll(tickets);
	}

	@Override
	public LevelChunk m_7131_(int x, int z) { return loaded.containsKey(ChunkPos.asLong(x, z)) ? new LevelChunk(level, new ChunkPos(x, z)) : super.m_7131_(x, z); }
}
