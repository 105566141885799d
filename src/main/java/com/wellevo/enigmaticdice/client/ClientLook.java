package com.wellevo.enigmaticdice.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Turns the player's view towards another player for a number of ticks.
 * <p>
 * The duration is counted down on the client. The turn follows the target as it moves.
 */
@Mod.EventBusSubscriber(modid = "enigmaticdice", value = Dist.CLIENT)
public final class ClientLook {
    /** Turn speed in degrees per second. */
    private static final float TURN_SPEED = 720.0F;

    private ClientLook() {
    }

    /**
     * Compared by id each frame, so the turn keeps following the same player as the entity is
     * re-looked up.
     */
    private static UUID target;
    /**
     * Ticks left on the turn; zero or less means no turn is active.
     */
    private static int remaining;

    /**
     * Start, or extend, a turn on the target.
     *
     * @param newTarget
     *         What to turn towards.
     * @param ticks
     *         How long to stay on it.
     */
    public static void start(UUID newTarget, int ticks) {
        // A new target replaces the old one; the same target only extends the turn.
        if (remaining <= 0 || !newTarget.equals(target)) {
            target = newTarget;
            // At least one tick, so a start with zero or negative ticks still begins a turn.
            remaining = Math.max(1, ticks);
        } else {
            // Extending never shortens: a shorter request on the same target keeps the longer time
            // left.
            remaining = Math.max(remaining, ticks);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The count falls once per client tick while the camera turns every frame, so the duration
        // is frame-rate independent.
        if (event.phase == TickEvent.Phase.END && remaining > 0) {
            remaining--;
        }
    }

    /**
     * Each frame, rotates the player's yaw, pitch, head and body a step closer to the target.
     */
    @SubscribeEvent
    public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (remaining <= 0) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null) {
            return;
        }
        Player focus = minecraft.f_91073_.m_46003_(target);
        // A missing or dead target pauses the turn without clearing it; the countdown still runs.
        if (focus == null || !focus.m_6084_()) {
            return;
        }

        // Eye height on both ends; 57.2957763671875 converts radians to degrees.
        float partialTick = (float) event.getPartialTick();
        Vec3 toTarget = focus.m_20299_(partialTick).m_82546_(player.m_20299_(partialTick));
        double horizontal = Math.sqrt(toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_);
        // Subtracting 90 aligns the atan2 angle with the game's yaw, where zero faces positive z,
        // then the result is wrapped into range.
        float targetYaw = Mth.m_14177_((float) (Mth.m_14136_(toTarget.f_82481_, toTarget.f_82479_) * 57.2957763671875) - 90.0F);
        // Negated because looking up is a negative pitch in the game.
        float targetPitch = Mth.m_14036_((float) -(Mth.m_14136_(toTarget.f_82480_, horizontal) * 57.2957763671875), -90.0F, 90.0F);

        // The same step is used for yaw and pitch.
        float step = TURN_SPEED * minecraft.m_91297_() / 20.0F;
        float yaw = Mth.m_14148_(player.m_146908_(), targetYaw, step);
        player.m_146926_(Mth.m_14148_(player.m_146909_(), targetPitch, step));
        player.m_146922_(yaw);
        // Head and body are set to the same yaw so the model faces where the camera turns.
        player.m_5616_(yaw);
        player.f_20883_ = yaw;
    }

    /** A turn must not survive a logout and resume in the next world. */
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        remaining = 0;
    }
}
