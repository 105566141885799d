/*
 * Defines keys for three damage types in the mod's namespace and turns any such key into a
 * DamageSource by resolving it through the level's registries.
 */
package com.wellevo.enigmaticdice.registry;

import com.wellevo.enigmaticdice.EnigmaticDice;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Damage-type keys for the mod's dice side effects.
 */
public final class ModDamageTypes {
    /**
     * These constants only name damage types; source resolves them against the damage types the
     * level's registry holds.
     */
    public static final ResourceKey<DamageType> UNEQUAL_EXCHANGE =
            key("unequal_exchange");
    public static final ResourceKey<DamageType> UNEQUAL_EXCHANGE_SELF =
            key("unequal_exchange_self");
    public static final ResourceKey<DamageType> EXECUTE = key("execute");

    private ModDamageTypes() {
    }

    /** Builds a damage source of the given type attributed to {@code attacker}. */
    public static DamageSource source(Level level, ResourceKey<DamageType> type, @Nullable Entity attacker) {
        // The attacker may be null, which gives a source with no attributed entity.
        return new DamageSource(level.m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(type), attacker);
    }

    private static ResourceKey<DamageType> key(String name) {
        // Uses the same registry key as the lookup in source, so keys built here are found there.
        return ResourceKey.m_135785_(Registries.f_268580_, EnigmaticDice.id(name));
    }
}
