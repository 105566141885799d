/*
 * Provides a ring item whose dodge chance is read from the config on every call, so a config
 * reload takes effect at the next attack without a restart.
 */
package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.Config;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;

public class RingOfAgility extends Item {

    public RingOfAgility(Properties properties) {
        super(properties);
    }

    /** The chance that the wearer dodges an attack. */
    public static double dodgeChance(LivingEntity wearer) {
        return Config.RING_OF_AGILITY_DODGE_CHANCE.get();
    }
}
