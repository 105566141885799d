/*
 * Handles use of the die item. Only on the server does it call DiceRoller.roll for the player, and
 * it consumes one die when the roll reports success and the player is not in creative mode.
 */
package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.dice.DiceRoller;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class EnigmaticDie extends Item {

    public EnigmaticDie(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The client and any player that is not a ServerPlayer return here without rolling, so a
        // roll happens once, on the server.
        if (level.f_46443_ || !(player instanceof ServerPlayer roller)) {
            return InteractionResultHolder.m_19090_(stack);
        }
        // A roll in which no event could fire keeps the die.
        if (!DiceRoller.roll(roller)) {
            return InteractionResultHolder.m_19100_(stack);
        }
        if (!player.m_7500_()) {
            // Removes one die from the held stack; a stack of one becomes empty.
            stack.m_41774_(1);
        }
        return InteractionResultHolder.m_19096_(stack);
    }
}
