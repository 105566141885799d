package com.wellevo.enigmaticdice.util;

import com.wellevo.enigmaticdice.compat.FtbChunksClaims;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.ModList;

public final class Claims {
    /**
     * Read once at class load, so a mod set that changes after startup is not seen; every claim
     * check takes the same path for the life of the game.
     */
    private static final boolean FTB_CHUNKS = ModList.get().isLoaded("ftbchunks");

    private Claims() {
    }

    // FTB Chunks can check the position directly; otherwise a position counts as claimed when a
    // break event posted for a fake player is cancelled.
    public static boolean isClaimed(ServerLevel level, BlockPos pos) {
        if (FTB_CHUNKS) {
            return FtbChunksClaims.isClaimed(level, pos);
        }
        return isBreakDenied(level, pos, FakePlayerFactory.getMinecraft(level));
    }

    // Samples the centre of every chunk the footprint touches rather than every block.
    public static boolean isAnyClaimed(ServerLevel level, BlockPos center, int radius) {
        // Block coordinates are turned into chunk coordinates (x >> 4), so a radius of 3 around x
        // = 14 gives chunks 0 and 1 and both get sampled.
        int minSx = SectionPos.m_123171_(center.m_123341_() - radius);
        int maxSx = SectionPos.m_123171_(center.m_123341_() + radius);
        int minSz = SectionPos.m_123171_(center.m_123343_() - radius);
        int maxSz = SectionPos.m_123171_(center.m_123343_() + radius);
        for (int sx = minSx; sx <= maxSx; sx++) {
            for (int sz = minSz; sz <= maxSz; sz++) {
                // One sample per chunk, at block 8 inside it and at the centre's height, so a
                // claim that covers only part of a chunk or is height-bound can be missed.
                BlockPos sample = new BlockPos(SectionPos.m_175554_(sx, 8),
                        center.m_123342_(), SectionPos.m_175554_(sz, 8));
                if (isClaimed(level, sample)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Whether the player may modify the position: FTB Chunks decides if present, the level otherwise.
    public static boolean canEdit(ServerPlayer player, BlockPos pos) {
        if (FTB_CHUNKS) {
            return FtbChunksClaims.canEdit(player, pos);
        }
        return player.m_284548_().m_7966_(player, pos);
    }

    // Posts the break event without acting on it and reports whether a listener cancelled it.
    public static boolean isBreakDenied(ServerLevel level, BlockPos pos, Player breaker) {
        // The event is posted only to ask the listeners, so the block stays where it is whatever
        // they decide.
        return MinecraftForge.EVENT_BUS.post(
                new BlockEvent.BreakEvent(level, pos, level.m_8055_(pos), breaker));
    }
}
