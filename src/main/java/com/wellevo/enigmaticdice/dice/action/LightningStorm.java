/*
 * Calls down a lightning storm around the player. One bolt strikes at once at the player's
 * position, then each of the scheduled tasks strikes two random columns within radius on x and z.
 * The centre is captured at roll time, so the storm stays put if the player moves. strike snaps
 * each target to the surface; inside a claim it uses a visual-only bolt and applies the hit to
 * nearby entities itself.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.Claims;
import com.wellevo.enigmaticdice.util.Scheduler;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

public record LightningStorm(int bolts, int radius) implements DiceAction {
    /**
     * With the defaults, 15 tasks add 30 random bolts to the first one, spread over a radius of 8.
     */
    public static final MapCodec<LightningStorm> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ExtraCodecs.f_144629_.optionalFieldOf("bolts", 15).forGetter(LightningStorm::bolts),
            ExtraCodecs.f_144628_.optionalFieldOf("radius", 8).forGetter(LightningStorm::radius))
            .apply(instance, LightningStorm::new));

    @Override
    public Result run(DiceContext context) {
        ServerLevel level = context.level();
        BlockPos pos = context.player().m_20183_();
        strike(level, pos);
        int offset = 0;
        for (int i = 0; i < this.bolts; i++) {
            // offset holds the sum of all earlier indices, so delays run 15, 30, 44, 57, 69 and so
            // on. Each gap is one shorter than the last (15, 14, 13), so the strikes speed up, and
            // with the default 15 tasks the last one fires at 134.
            int delay = 15 + i * 15 - offset;
            offset += i;
            Scheduler.schedule(delay, () -> {
                strike(level, randomAround(level, pos));
                strike(level, randomAround(level, pos));
            });
        }
        return Result.DONE;
    }

    /**
     * Each axis offset is drawn from 0 to 2 × radius using the level's random source and then
     * shifted down by radius; radius 8 draws 0 to 16 and lands in -8 to 8. Y is left unchanged
     * because strike snaps the target to the surface anyway.
     */
    private BlockPos randomAround(ServerLevel level, BlockPos centre) {
        return centre.m_7918_(
                level.f_46441_.m_188503_(this.radius * 2 + 1) - this.radius, 0,
                level.f_46441_.m_188503_(this.radius * 2 + 1) - this.radius
        );
    }

    private static void strike(ServerLevel level, BlockPos pos) {
        // The passed-in height is discarded and replaced by the surface height of that column, so
        // the bolt lands on top whatever y the target had.
        pos = level.m_5452_(Heightmap.Types.WORLD_SURFACE, pos);
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        // Entity creation may return null, in which case this single strike is skipped silently.
        if (bolt == null)
            return;
        bolt.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        // On claimed ground the bolt is made visual-only; on unclaimed ground a normal bolt is
        // spawned and the method returns right after.
        boolean bridled = Claims.isClaimed(level, pos);
        bolt.m_20874_(bridled);
        level.m_7967_(bolt);
        if (!bridled)
            return;

        // A visual-only bolt hurts nothing by itself, so strike nearby entities manually.
        AABB area = new AABB(bolt.m_20185_() - 3.0D, bolt.m_20186_() - 3.0D, bolt.m_20189_() - 3.0D, bolt.m_20185_() + 3.0D, bolt.m_20186_() + 6.0D + 3.0D, bolt.m_20189_() + 3.0D);
        // The box reaches 3 blocks around the bolt horizontally and runs from 3 below to 9 above
        // it. Only entities that pass the filter predicate are hit, and each one is skipped when
        // the Forge lightning event reports it cancelled.
        for (Entity e : level.m_6249_(bolt, area, Entity::m_6084_)) {
            if (!ForgeEventFactory.onEntityStruckByLightning(e, bolt))
                e.m_8038_(level, bolt);
        }
    }
}
