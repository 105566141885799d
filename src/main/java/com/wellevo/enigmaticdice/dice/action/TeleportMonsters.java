/*
 * Moves nearby monsters, one at a time, to random spots around the player who rolled the dice.
 * canRun and run each gather the monsters afresh through monsters, which searches around
 * context.player() and leaves out bosses. run queues them, hands a per-step task to
 * Scheduler.repeat and reports DONE at once, before any monster has moved. Each step rechecks the
 * monster and the online player, since either may have changed between steps.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.Combat;
import com.wellevo.enigmaticdice.util.SafeSpot;
import com.wellevo.enigmaticdice.util.Scheduler;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Monster;

public record TeleportMonsters(int radius, int interval, double distance) implements DiceAction {
    /**
     * radius and interval default to 100 and 10; the codec limits distance to 0 through 64 and
     * defaults it to 5.
     */
    public static final MapCodec<TeleportMonsters> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ExtraCodecs.f_144629_.optionalFieldOf("radius", 100).forGetter(TeleportMonsters::radius),
            ExtraCodecs.f_144629_.optionalFieldOf("interval", 10).forGetter(TeleportMonsters::interval),
            Codec.doubleRange(0.0D, 64.0D).optionalFieldOf("distance", 5.0D).forGetter(TeleportMonsters::distance)
    ).apply(instance, TeleportMonsters::new));

    @Override
    public boolean canRun(final DiceContext context) {
        return !monsters(context).isEmpty();
    }

    @Override
    public Result run(final DiceContext context) {
        // The queue is a snapshot, so monsters that arrive later are not moved. Its size here sets
        // how many repeats are scheduled, and a poll that returns null just ends that step.
        final Deque<Monster> queue = new ArrayDeque<>(monsters(context));
        // Each scheduled run moves the next queued monster to a random point around the player.
        Scheduler.repeat(1, interval, queue.size(), () -> {
            final Monster monster = queue.poll();
            final ServerPlayer player = context.onlinePlayer();
            if (monster == null || player == null || !monster.m_6084_()
                    || monster.m_9236_() != player.m_9236_()) {
                return;
            }
            final ServerLevel level = player.m_284548_();
            // A random angle on the full circle puts the target distance blocks from the player;
            // e.g. with the player at x 10.5, angle 0 and distance 5, 10.5 + 1 × 5 = 15.5 is
            // passed to Mth.m_14107_.
            final double angle = level.f_46441_.m_188500_() * Math.PI * 2.0D;
            final int x = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
            final int z = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);
            // SafeSpot.near searches for a height near the player's own. When it finds none the
            // monster is placed at the player's exact position instead, so a step that passes the
            // checks always moves it.
            final OptionalInt y = SafeSpot.near(level, x, z, player.m_146904_(), 4);
            if (y.isPresent()) {
                // Adding 0.5 centres the monster on the chosen integer column.
                monster.m_6021_(x + 0.5D, y.getAsInt(), z + 0.5D);
            } else {
                monster.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
            }
        });
        return Result.DONE;
    }

    private List<Monster> monsters(final DiceContext context) {
        // The search area is built from the player's m_20191_() and radius, and Combat.isBoss
        // filters out bosses, so a roll with only bosses nearby cannot run.
        return context.level().m_6443_(Monster.class,
                context.player().m_20191_().m_82400_(radius),
                monster -> monster.m_6084_() && !Combat.isBoss(monster));
    }
}
