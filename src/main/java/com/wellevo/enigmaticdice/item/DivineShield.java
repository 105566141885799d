/*
 * Provides a shield item whose tryBlock lets the player block one attack, then puts the item on
 * the player's cooldown for the configured number of ticks and plays a sound at the player.
 */
package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.Config;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class DivineShield extends Item {

    public DivineShield(Properties properties) {
        super(properties);
    }

    /** Blocks an attack unless the shield is on cooldown, then puts it on cooldown. */
    public boolean tryBlock(Player player) {
        // The cooldown is keyed on this Item object, which the registry holds only once, so all of
        // a player's Divine Shield stacks share one cooldown.
        if (player.m_36335_().m_41519_(this)) {
            return false;
        }
        player.m_36335_().m_41524_(this, Config.DIVINE_SHIELD_COOLDOWN.get());
        // With null as the player argument, the sound goes to everyone nearby, the blocking player
        // included.
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12346_, SoundSource.PLAYERS, 1.0F, 1.0F);
        return true;
    }
}
