// Stand-in for FTB Chunks' ClaimedChunk: a chunk and its owner.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import java.util.UUID;

public record ClaimedChunk(ChunkDimPos pos, UUID owner) { }
