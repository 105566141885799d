/*
 * Tests the die in one JUnit method: with a pack from onlyEvents holding only a command event, a
 * use from a stack of 2 must show that event's message and leave 1, and a creative-mode use must
 * leave 1 again; then, with only a teleport_monsters event, a use must change neither the count
 * nor the last message.
 */
package com.wellevo.enigmaticdice.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.wellevo.enigmaticdice.GameTest;
import com.wellevo.enigmaticdice.registry.ModItems;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class EnigmaticDieTest extends GameTest {
    @Test
    void useRollsAnnouncesAndUsesUpADieOnlyWhenAnEventFires() throws Exception {
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ENIGMATIC_DIE.get(), 2));
        try (var pack = onlyEvents(Map.of("cake", "{\"type\":\"command\",\"rarity\":1,"
                + "\"message\":\"dice.enigmaticdice.command\",\"commands\":[\"give @s minecraft:cake\"]}"))) {
            PLAYER.useItem(InteractionHand.MAIN_HAND);
            assertEquals("The dice bake you a cake.", lastMessage());
            assertEquals(1, PLAYER.m_21205_().m_41613_());
            PLAYER.setCreative(true);
            PLAYER.useItem(InteractionHand.MAIN_HAND);
            assertEquals(1, PLAYER.m_21205_().m_41613_());
        } finally {
            // Reset in finally so creative mode does not outlast a failed assertion.
            PLAYER.setCreative(false);
        }
        try (var pack = onlyEvents(Map.of("stuck", "{\"type\":\"teleport_monsters\",\"rarity\":1}"))) {
            PLAYER.useItem(InteractionHand.MAIN_HAND);
        }
        assertEquals(1, PLAYER.m_21205_().m_41613_());
        assertEquals("The dice bake you a cake.", lastMessage());
    }
}
