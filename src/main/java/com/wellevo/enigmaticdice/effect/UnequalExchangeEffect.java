/*
 * Status effect that lowers five attributes through MULTIPLY_TOTAL modifiers. The size of each
 * modifier comes from value(), which scales the configured stat debuff by the amplifier and floors
 * the HEALTH_ID modifier at -0.80. Applying the effect then clamps current health.
 */
package com.wellevo.enigmaticdice.effect;

import com.wellevo.enigmaticdice.Config;

import java.util.UUID;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class UnequalExchangeEffect extends ModEffect {

    private static final String HEALTH = "5f1d9b20-dfd6-4284-9d3a-004776a87bfd";
    private static final UUID HEALTH_ID = UUID.fromString(HEALTH);

    public UnequalExchangeEffect(MobEffectCategory category, int color) {
        super(category, color, UnequalExchangeEffect::value);
        m_19472_(Attributes.f_22276_, HEALTH, -1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22283_, "27a72973-be25-44f0-9613-187812e4627c", -1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22284_, "44371e08-d7ae-4344-8cfa-95c9fd4825c2", -1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22285_, "a6fb771d-97de-4883-86a8-1ba2b8db59c2", -1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(Attributes.f_22279_, "68403af9-c76e-4b08-8196-f264d872876d", -1d, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    // The penalty grows with each level; for max health it is capped at 80% so some health always remains.
    private static final double MIN_HEALTH_MULTIPLIER = -0.80D;

    private static double value(int amplifier, AttributeModifier modifier) {
        // Example: with a configured debuff of 0.25, amplifier 0 gives -0.25 and amplifier 2 gives
        // -0.75. Amplifier 3 gives -1.0, which for health becomes -0.80 and, under MULTIPLY_TOTAL,
        // keeps a fifth of the maximum.
        double reduction = -Config.UNEQUAL_EXCHANGE_STAT_DEBUFF.get() * (amplifier + 1);
        return modifier.m_22209_().equals(HEALTH_ID) ? Math.max(reduction, MIN_HEALTH_MULTIPLIER) : reduction;
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // Super runs first so that the reduced maximum is already in place when the comparison
        // below reads it.
        super.m_6385_(entity, attributes, amplifier);
        // Clamp current health to the reduced maximum
        if (entity.m_21223_() > entity.m_21233_()) {
            entity.m_21153_(entity.m_21233_());
        }
    }
}
