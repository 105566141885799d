/*
 * Moves the player along one horizontal axis to a point taken from the world border, keeping the
 * other coordinate. The distance from the border's m_6347_() or m_6345_() is half of
 * border.m_61959_() minus margin. SafeTeleport.clampHorizontal clamps the target,
 * SafeTeleport.toSurface performs the move and its callback announces or falls back, while run
 * returns PENDING.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.SafeTeleport;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.border.WorldBorder;

public record TeleportToWorldEdge(int margin) implements DiceAction {
    public static final MapCodec<TeleportToWorldEdge> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ExtraCodecs.f_144628_.optionalFieldOf("margin", 10).forGetter(TeleportToWorldEdge::margin)
    ).apply(instance, TeleportToWorldEdge::new));

    @Override
    public Result run(final DiceContext context) {
        final ServerLevel level = context.level();
        final RandomSource random = context.random();
        final WorldBorder border = level.m_6857_();
        final BlockPos origin = context.player().m_20183_();

        // Pick a random border side, keeping the player's other coordinate.
        final double half = Math.max(border.m_61959_() / 2.0D - margin, 0.0D);
        final double offset = random.m_188499_() ? half : -half;
        final boolean alongX = random.m_188499_();
        final int x = SafeTeleport.clampHorizontal(alongX ? border.m_6347_() + offset : origin.m_123341_());
        final int z = SafeTeleport.clampHorizontal(alongX ? origin.m_123343_() : border.m_6345_() + offset);

        // The player keeps the yaw from m_146908_(); only the position changes.
        SafeTeleport.toSurface(context.player(), level, x, z, context.player().m_146908_(), success -> {
            if (success) {
                context.announce();
            } else {
                context.fallback();
            }
        });
        return Result.PENDING;
    }
}
