/*
 * Registers the mod's four mob effects. FROST_HIT computes its movement-speed amount from the
 * amplifier, the number of stacks minus one, with a default of 0.1 per stack: amplifier 2 gives
 * -min(1.0, 0.1×3) = -0.3. That value is applied with MULTIPLY_TOTAL, so speed becomes 0.7 of
 * normal, and amplifier 12 would give -1.3, clipped to -1.0 for a full stop. The -0.1 and -0.5
 * passed to lazyModifier are default amounts that the amount functions replace.
 */
package com.wellevo.enigmaticdice.registry;

import com.wellevo.enigmaticdice.Config;
import com.wellevo.enigmaticdice.EnigmaticDice;
import com.wellevo.enigmaticdice.effect.DayEffect;
import com.wellevo.enigmaticdice.effect.ModEffect;
import com.wellevo.enigmaticdice.effect.UnequalExchangeEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, EnigmaticDice.MODID);

    public static final RegistryObject<MobEffect> DAY_ON_THE_MOON = EFFECTS.register("day_on_the_moon",
            () -> new DayEffect(MobEffectCategory.BENEFICIAL, 0xD8D8F0, () -> MobEffects.f_19603_, 1, true));
    // Both frost effects ignore the stored amount: the config decides, read each time the effect applies.
    public static final RegistryObject<MobEffect> FROST_HIT = EFFECTS.register("frost_hit",
            () -> new ModEffect(MobEffectCategory.HARMFUL, 0x8CD9FF, (amplifier, modifier) ->
                    -Math.min(1.0, Config.PERMAFROST_ATTACK_REDUCTION_PER_STACK.get() * (amplifier + 1)))
                    .lazyModifier(() -> Attributes.f_22279_, "c3a1d5e2-7b64-4f0e-9a3c-2d8e6f1b4a07", -0.1,
                            AttributeModifier.Operation.MULTIPLY_TOTAL));
    /**
     * The aura ignores the amplifier. The default factor of 0.5 always yields -0.5, halving
     * movement speed whatever the effect level.
     */
    public static final RegistryObject<MobEffect> FROST_AURA = EFFECTS.register("frost_aura",
            () -> new ModEffect(MobEffectCategory.HARMFUL, 0xBFEFFF, (amplifier, modifier) ->
                    -Math.min(1.0, Config.PERMAFROST_AURA_REDUCTION_FACTOR.get()))
                    .lazyModifier(() -> Attributes.f_22279_, "5e2b9c74-1f3d-4a8b-b6e0-93c7d4a2f815", -0.5,
                            AttributeModifier.Operation.MULTIPLY_TOTAL));
    public static final RegistryObject<MobEffect> UNEQUAL_EXCHANGE = EFFECTS.register("unequal_exchange",
            () -> new UnequalExchangeEffect(MobEffectCategory.HARMFUL, 0x4B0F2E));

    private ModEffects() {
    }
}
