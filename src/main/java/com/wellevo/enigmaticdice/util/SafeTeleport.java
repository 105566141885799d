package com.wellevo.enigmaticdice.util;

import java.util.Comparator;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;

public final class SafeTeleport {
    private static final int TIMEOUT = 600;
    /**
     * The ticket expires on its own after TIMEOUT ticks, the same length as the poll, so the chunk
     * is not held once the wait ends.
     */
    private static final TicketType<ChunkPos> TICKET = TicketType.m_9465_(
            "enigmaticdice_teleport", Comparator.comparingLong(ChunkPos::m_45588_), TIMEOUT);

    private SafeTeleport() {
    }

    // Loads the destination chunk with a self-expiring ticket, samples the surface once it is loaded,
    // and reports the outcome; gives up with false if the chunk does not load in time.
    public static void toSurface(ServerPlayer player, ServerLevel level, int x, int z, float yaw,
                                 Consumer<Boolean> onResolved) {
        MinecraftServer server = level.m_7654_();
        UUID playerId = player.m_20148_();
        // Block to chunk coordinates by shifting four bits; negative values round toward minus
        // infinity, e.g. x = -1 falls in chunk -1.
        ChunkPos chunk = new ChunkPos(x >> 4, z >> 4);
        level.m_7726_().m_8387_(TICKET, chunk, 1, chunk);
        Scheduler.poll(TIMEOUT,
                () -> {
                    // A null chunk means it is not loaded yet; returning false keeps the poll
                    // running.
                    if (level.m_7726_().m_7131_(chunk.f_45578_, chunk.f_45579_) == null) {
                        return false;
                    }
                    // The player is looked up again by UUID when the chunk loads, since the player
                    // may have logged out or died in the meantime.
                    ServerPlayer target = server.m_6846_().m_11259_(playerId);
                    if (target == null || !target.m_6084_()) {
                        onResolved.accept(false);
                    } else {
                        OptionalInt y = SafeSpot.surface(level, x, z);
                        if (y.isEmpty()) {
                            onResolved.accept(false);
                        } else {
                            teleport(target, level, x + 0.5, y.getAsInt(), z + 0.5, yaw);
                            onResolved.accept(true);
                        }
                    }
                    // True ends the poll whatever the outcome, so onResolved runs exactly once, on
                    // this path or on timeout.
                    return true;
                },
                () -> onResolved.accept(false));
    }

    // Moves the player, keeping its pitch, and resets its fall distance.
    public static void teleport(ServerPlayer player, ServerLevel level, double x, double y, double z, float yaw) {
        player.m_8999_(level, x, y, z, yaw, player.m_146909_());
        player.m_183634_();
    }

    // Clamps a horizontal coordinate to just inside the world's limits.
    public static int clampHorizontal(double value) {
        // The bound is just inside the vanilla world border of plus or minus 30,000,000, and the
        // cast truncates toward zero.
        return (int) Math.max(-2.9999974E7, Math.min(2.9999974E7, value));
    }
}
