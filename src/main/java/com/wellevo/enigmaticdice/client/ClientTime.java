package com.wellevo.enigmaticdice.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Speeds up the client's daylight cycle for a spell.
 * <p>
 * Each client tick adds extra ticks to the level's day time.
 */
@Mod.EventBusSubscriber(modid = "enigmaticdice", value = Dist.CLIENT)
public final class ClientTime {
    private ClientTime() {
    }

    /** How many ticks of extra daylight to add on each client tick. */
    private static int extraPerTick;
    private static int remaining;

    /**
     * Start, or replace an earlier spell with, a faster sun.
     *
     * @param multiplier
     *         The whole speed-up.
     * @param ticks
     *         How long to last.
     */
    public static void start(int multiplier, int ticks) {
        // A multiplier of 3 adds 2 ticks on top of the normal one, giving three times the speed; a
        // multiplier of 1 adds nothing.
        extraPerTick = multiplier - 1;
        // Replaces any running spell outright rather than extending it.
        remaining = ticks;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || remaining <= 0) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // There's nothing to speed up out in a menu, nor beneath one.
        if (minecraft.f_91073_ == null || minecraft.m_91104_()) {
            return;
        }
        // A world whose sun stands still should stand still.
        if (minecraft.f_91073_.m_46469_().m_46207_(GameRules.f_46140_)) {
            // Only the client's day time is changed here.
            minecraft.f_91073_.m_104746_(minecraft.f_91073_.m_46468_() + extraPerTick);
        }
        // The spell keeps running down even while the daylight cycle is off.
        remaining--;
    }

    /**
     * The counter must not carry over into the next world.
     */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing the counter alone is enough; the stale multiplier is overwritten by the next
        // start.
        remaining = 0;
    }
}
