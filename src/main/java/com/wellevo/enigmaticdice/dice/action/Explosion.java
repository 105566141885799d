/*
 * Stages a delayed explosion at the player's position. A sound plays, then a primed TNT entity
 * appears as a visible countdown, and a scheduled task removes that entity and sets off the real
 * explosion with the configured power, fire and block-breaking settings. The entity's own fuse is
 * set 20 longer than the scheduled delay, so the task discards it before it would go off by
 * itself.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.Scheduler;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public record Explosion(float power, boolean fire, boolean breakBlocks, int fuse) implements DiceAction {
    /**
     * Defaults are power 4.0 (within 0 to 128), no fire, no block breaking, and a fuse of 3 × 25 =
     * 75.
     */
    public static final MapCodec<Explosion> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.floatRange(0, 128).optionalFieldOf("power", 4.0F).forGetter(Explosion::power),
            Codec.BOOL.optionalFieldOf("fire", false).forGetter(Explosion::fire),
            Codec.BOOL.optionalFieldOf("break_blocks", false).forGetter(Explosion::breakBlocks),
            ExtraCodecs.f_144629_.optionalFieldOf("fuse", 3 * 25).forGetter(Explosion::fuse))
            .apply(instance, Explosion::new));

    @Override
    public Result run(DiceContext context) {
        ServerLevel level = context.level();
        // The centre of the player's block position is fixed at roll time and also serves as the
        // fallback point for the explosion.
        Vec3 pos = Vec3.m_82539_(context.player().m_20183_());
        level.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12512_, SoundSource.BLOCKS, 1.2f, 1f);
        PrimedTnt entity = new PrimedTnt(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, null);
        // With the default fuse of 75 the entity gets 95 while the task runs at 75, so the
        // entity's own countdown never finishes first.
        entity.m_32085_(this.fuse + 20);
        level.m_7967_(entity);
        Scheduler.schedule(this.fuse, () -> {
            // If the TNT is already gone when the task runs, the explosion happens at the original
            // point; otherwise it follows the entity to wherever it has moved or been pushed.
            Vec3 location = (entity.m_213877_() ? pos : entity.m_20182_());
            entity.m_146870_();
            // break_blocks selects TNT-style interaction, and NONE is used otherwise.
            level.m_255391_(null, location.f_82479_, location.f_82480_, location.f_82481_, this.power, this.fire,
                    this.breakBlocks ? Level.ExplosionInteraction.TNT : Level.ExplosionInteraction.NONE);
        });
        return Result.DONE;
    }
}
