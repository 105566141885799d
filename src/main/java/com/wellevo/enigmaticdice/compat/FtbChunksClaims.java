package com.wellevo.enigmaticdice.compat;

import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftbchunks.api.Protection;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

/**
 * Claim checks backed by the FTB Chunks API.
 */
public final class FtbChunksClaims {
    private FtbChunksClaims() {}

    /** Whether the chunk containing the given position is claimed. */
    public static boolean isClaimed(ServerLevel level, BlockPos pos) {
        FTBChunksAPI.API api = FTBChunksAPI.api();
        // An unloaded claim manager counts as unclaimed, so claim opt-outs do nothing until FTB
        // Chunks has loaded.
        return api.isManagerLoaded() && api.getManager().getChunk(new ChunkDimPos(level, pos)) != null;
    }

    /** Whether the player may edit blocks at the given position under FTB Chunks claim rules. */
    public static boolean canEdit(ServerPlayer player, BlockPos pos) {
        FTBChunksAPI.API api = FTBChunksAPI.api();
        // An unloaded claim manager allows the edit; otherwise the edit is allowed only when FTB
        // Chunks would not block a main-hand block edit at this position.
        return !api.isManagerLoaded()
                || !api.getManager().shouldPreventInteraction(player, InteractionHand.MAIN_HAND, pos, Protection.EDIT_BLOCK, null);
    }
}
