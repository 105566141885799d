// Stand-in for Minecraft's LevelChunk: a loaded 16x16 column of a level (blocks stay in the level).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;

public record LevelChunk(Level level, ChunkPos pos) {}
