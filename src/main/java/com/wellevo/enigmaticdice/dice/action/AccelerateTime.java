/*
 * Starts a time speed-up from a dice roll. The codec reads a multiplier limited to 2 to 1000
 * (default 40) and a duration that defaults to 20 × 300 = 6000. canRun gates on a boolean game
 * rule of the level, and run passes both values straight to TimeAcceleration.start.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.TimeAcceleration;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.GameRules;

public record AccelerateTime(int multiplier, int duration) implements DiceAction {
    public static final MapCodec<AccelerateTime> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.intRange(2, 1000).optionalFieldOf("multiplier", 40).forGetter(AccelerateTime::multiplier),
            ExtraCodecs.f_144629_.optionalFieldOf("duration", 20 * 300).forGetter(AccelerateTime::duration))
            .apply(instance, AccelerateTime::new));

    /**
     * Both conditions must hold; the isActive check stops a second roll from starting an
     * overlapping speed-up while one is still running.
     */
    @Override
    public boolean canRun(DiceContext context) {
        return context.level().m_46469_().m_46207_(GameRules.f_46140_)
                && !TimeAcceleration.isActive();
    }

    /**
     * Always reports DONE, whatever TimeAcceleration.start does with the values.
     */
    @Override
    public Result run(DiceContext context) {
        TimeAcceleration.start(context.server(), this.multiplier, this.duration);
        return Result.DONE;
    }
}
