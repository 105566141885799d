/*
 * Gives the rolling player a configured mob effect. Only the effect id is required: duration
 * defaults to 600 (30 × 20) and may go as low as -1, amplifier defaults to 0 within 0 to 127,
 * ambient and visible default to false, and curable to true. canRun and run both look at the
 * effect the player already has, so the action is offered only when it would raise the amplifier.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public record ApplyEffect(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible,
                          boolean curable) implements DiceAction {
    public static final MapCodec<ApplyEffect> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ForgeRegistries.MOB_EFFECTS.getCodec().fieldOf("effect").forGetter(ApplyEffect::effect),
            Codec.intRange(-1, Integer.MAX_VALUE).optionalFieldOf("duration", 30 * 20).forGetter(ApplyEffect::duration),
            Codec.intRange(0, 127).optionalFieldOf("amplifier", 0).forGetter(ApplyEffect::amplifier),
            Codec.BOOL.optionalFieldOf("ambient", false).forGetter(ApplyEffect::ambient),
            Codec.BOOL.optionalFieldOf("visible", false).forGetter(ApplyEffect::visible),
            Codec.BOOL.optionalFieldOf("curable", true).forGetter(ApplyEffect::curable))
            .apply(instance, ApplyEffect::new));

    /**
     * Runnable when the player lacks the effect or has it at a strictly lower amplifier; an active
     * amplifier 1 blocks a configured 1 but lets a configured 2 through.
     */
    @Override
    public boolean canRun(DiceContext context) {
        MobEffectInstance active = context.player().m_21124_(this.effect);
        return active == null || active.m_19564_() < this.amplifier;
    }

    @Override
    public Result run(DiceContext context) {
        MobEffectInstance instance = new MobEffectInstance(this.effect,
                this.duration, this.amplifier, this.ambient, this.visible);
        // Emptying the curative item list means no curative item can clear this instance; with
        // curable true the constructor's default list is kept.
        if (!this.curable)
            instance.setCurativeItems(new ArrayList<>());

        // Remove the existing instance so the new one replaces it outright.
        context.player().m_21195_(this.effect);
        // The result mirrors the player's add call, so a rejected effect is reported as FAILED
        // rather than DONE.
        return context.player().m_7292_(instance) ? Result.DONE : Result.FAILED;
    }
}
