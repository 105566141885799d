/*
 * Holds a shared multiplier and countdown that start sets and onServerTick consumes, advancing
 * level time each tick while the countdown is positive and the game rule allows it. Clients are
 * told on start, on a mid-run login and at the end.
 */
package com.wellevo.enigmaticdice.util;

import com.wellevo.enigmaticdice.network.Network;
import com.wellevo.enigmaticdice.network.TimeAccelerationPacket;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "enigmaticdice")
public final class TimeAcceleration {
    private static int multiplier;
    private static int remaining;

    private TimeAcceleration() {
    }

    public static boolean isActive() {
        return remaining > 0;
    }

    public static void start(MinecraftServer server, int ticksPerTick, int durationTicks) {
        // A new call replaces any run in progress rather than extending it.
        multiplier = ticksPerTick;
        remaining = durationTicks;
        Network.CHANNEL.send(PacketDistributor.ALL.noArg(),
                new TimeAccelerationPacket(ticksPerTick, durationTicks));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || remaining <= 0) {
            return;
        }
        ServerLevel overworld = event.getServer().m_129783_();
        // The countdown still drops when this game rule is off; only the time change is skipped.
        if (overworld.m_46469_().m_46207_(GameRules.f_46140_)) {
            // With multiplier 4 and an overworld value of 1000, every level, overworld included,
            // is set to 1003.
            long target = overworld.m_46468_() + multiplier - 1;
            for (ServerLevel level : event.getServer().m_129785_()) {
                level.m_8615_(target);
            }
        }
        if (--remaining <= 0) {
            // Multiplier 1 with duration 0 tells clients the run is over.
            Network.CHANNEL.send(PacketDistributor.ALL.noArg(), new TimeAccelerationPacket(1, 0));
        }
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (remaining > 0 && event.getEntity() instanceof ServerPlayer player) {
            // Sends the ticks still remaining, not the original duration.
            Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new TimeAccelerationPacket(multiplier, remaining));
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Zeroing the static countdown keeps the next server from resuming the run.
        remaining = 0;
    }
}
