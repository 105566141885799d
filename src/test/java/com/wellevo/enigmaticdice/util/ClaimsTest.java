/*
 * Checks claim protection for dice events in two tests. The first installs a BreakEvent listener
 * that cancels any break in the chunk holding spot, then expects a roll to take the small event
 * over near and a direct trigger of near to return 0; the second checks FtbChunksClaims.isClaimed
 * and canEdit against claims made through the FTB Chunks manager, unclaiming in finally.
 */
package com.wellevo.enigmaticdice.util;

import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.enigmaticdice.GameTest;
import com.wellevo.enigmaticdice.compat.FtbChunksClaims;
import dev.ftb.mods.ftbchunks.api.FTBChunksAPI;
import dev.ftb.mods.ftblibrary.math.ChunkDimPos;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

class ClaimsTest extends GameTest {
    @Test
    void claimRadiusKeepsAnEventOutOfProtectedLand() throws Exception {
        // Sixteen blocks on along the first coordinate is always the neighbouring chunk, since
        // chunks are 16 wide.
        BlockPos spot = PLAYER.m_20183_().m_7918_(16, 0, 0);
        // stands for a protection mod guarding the chunk next to the player
        Consumer<BlockEvent.BreakEvent> protect = e -> e.setCanceled(new ChunkPos(e.getPos()).equals(new ChunkPos(spot)));
        String give = "{\"type\":\"give_item\",\"item\":\"minecraft:cake\",\"rarity\":";
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.BreakEvent.class, protect);
        try (var pack = onlyEvents(Map.of("near", give + "1,\"message\":\"near\",\"claim_radius\":16}",
                "small", give + "1000,\"message\":\"small\",\"claim_radius\":4}"))) {
            // The roll returns 1 and the second-to-last message is small's, so near was not
            // picked.
            assertEquals(1, command("/enigmaticdice roll"));
            assertEquals("small", PLAYER.messages().get(PLAYER.messages().size() - 2));
            assertEquals(0, command("/enigmaticdice trigger enigmaticdice:near"));
        } finally {
            // Removed so the cancelling listener does not reach later tests.
            MinecraftForge.EVENT_BUS.unregister(protect);
        }
    }

    @Test
    void ftbChunksClaimsFollowTheClaimManager() {
        var manager = FTBChunksAPI.api().getManager();
        ServerLevel level = SERVER.overworld();
        BlockPos here = PLAYER.m_20183_(), next = here.m_7918_(16, 0, 0);
        ChunkDimPos chunk = new ChunkDimPos(level, here);
        manager.claim(chunk, UUID.randomUUID());
        try {
            assertTrue(FtbChunksClaims.isClaimed(level, here));
            assertFalse(FtbChunksClaims.canEdit(PLAYER, here));
            assertFalse(FtbChunksClaims.isClaimed(level, next));
            assertTrue(FtbChunksClaims.canEdit(PLAYER, next));
            // Reclaiming the same chunk under the player's m_20148_() id turns editing on there.
            manager.claim(chunk, PLAYER.m_20148_());
            assertTrue(FtbChunksClaims.canEdit(PLAYER, here));
        } finally {
            manager.unclaim(chunk);
        }
    }
}
