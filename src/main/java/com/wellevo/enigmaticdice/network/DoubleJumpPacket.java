package com.wellevo.enigmaticdice.network;

import com.wellevo.enigmaticdice.registry.ModItems;
import com.wellevo.enigmaticdice.util.Combat;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from client to server when the Gravity Core's double jump fires. It carries nothing: the
 * server checks the sender itself.
 */
public record DoubleJumpPacket() {

    public void encode(FriendlyByteBuf buffer) {
    }

    public static DoubleJumpPacket decode(FriendlyByteBuf buffer) {
        return new DoubleJumpPacket();
    }

    /**
     * The client's request grants nothing by itself; every condition is checked here. A null
     * sender means the packet did not come from a player.
     */
    public void handle(Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        if (player == null || player.m_20096_() || player.m_5833_()
                || !Combat.isWearing(player, ModItems.GRAVITY_CORE.get())) {
            return;
        }
        // The vanilla jump: 0.42 upwards, plus 0.1 per Jump Boost level.
        MobEffectInstance boost = player.m_21124_(MobEffects.f_19603_);
        // Jump Boost II has amplifier 1, which gives 0.42 + 0.2 = 0.62.
        double power = 0.42 + (boost == null ? 0.0 : 0.1 * (boost.m_19564_() + 1));
        Vec3 motion = player.m_20184_();
        // Horizontal motion is kept and only the vertical speed is replaced, so a falling player
        // does not first have to cancel downward speed.
        player.m_20334_(motion.f_82479_, power, motion.f_82481_);
        player.f_19864_ = true;
        player.m_183634_();
    }
}
