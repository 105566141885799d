// Stand-in for FTB Chunks' claim manager: claims held in memory.
package dev.ftb.mods.ftbchunks.api;

import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

public final class ClaimedChunkManager {
	private final Map<ChunkDimPos, ClaimedChunk> claims = new HashMap<>();
	@Nullable
	public ClaimedChunk getChunk(ChunkDimPos pos) { return claims.get(pos); }
	public void claim(ChunkDimPos pos, UUID owner) { claims.put(pos, new ClaimedChunk(pos, owner)); }
	public void unclaim(ChunkDimPos pos) { claims.remove(pos); }
	// Every protection kind is denied to anyone but the owner.
	public boolean shouldPreventInteraction(@Nullable Entity actor, InteractionHand hand, BlockPos pos, Protection protection, @Nullable Entity target) {
		if (actor == null) return false;
		ClaimedChunk chunk = getChunk(new ChunkDimPos(actor.m_9236_(), pos));
		return chunk != null && !chunk.owner().equals(actor.m_20148_());
	}
}
