/*
 * Status effect that spreads another effect: whenever the remaining duration is a multiple of
 * PERIOD, a server-side pulse gives a new instance of the supplied effect to each LivingEntity
 * that passes m_6084_ inside the carrier's bounding box grown by RADIUS, with the carrier as
 * source.
 */
package com.wellevo.enigmaticdice.effect;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/** Periodically applies the supplied effect to every living entity near the carrier, the carrier included. */
public class DayEffect extends ModEffect {

    /** How often, in ticks, the effect is re-applied. */
    private static final int PERIOD = 100;

    /** Range of the pulse. */
    private static final double RADIUS = 150;

    private final Supplier<MobEffect> spread;
    private final int amplifier;
    private final boolean visible;

    public DayEffect(MobEffectCategory category, int color, Supplier<MobEffect> spread, int amplifier, boolean visible) {
        super(category, color);
        this.spread = spread;
        this.amplifier = amplifier;
        this.visible = visible;
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Example: starting from a duration of 250, the pulse fires at 200 and again at 100.
        return duration % PERIOD == 0;
    }

    @Override
    public void m_6742_(LivingEntity carrier, int carrierAmplifier) {
        if (carrier.m_9236_().f_46443_) return;
        MobEffect effect = spread.get();
        var nearby = carrier.m_9236_().m_6443_(LivingEntity.class,
                carrier.m_20191_().m_82400_(RADIUS), LivingEntity::m_6084_);
        for (var entity : nearby) {
            // Each instance lasts twice PERIOD, so an entity that stays in range is renewed before
            // it ends; the amplifier is the one fixed in the constructor, not carrierAmplifier.
            entity.m_147207_(new MobEffectInstance(effect, PERIOD * 2, amplifier, false, visible), carrier);
        }
    }
}
