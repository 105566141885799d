/*
 * Checks that a player's own luck command returns the integer part of the luck, 2 for 2.5, and
 * reports it with two decimals.
 */
package com.wellevo.enigmaticdice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.ai.attributes.Attributes;

class StartTest extends GameTest {
    @Test
    void luckCommandAnswersWithThePlayersLuck() {
        PLAYER.m_21051_(Attributes.f_22286_).m_22100_(2.5);
        assertEquals(2, command("/enigmaticdice luck"));
        assertEquals("Steve has a luck of 2.50", lastMessage());
    }
}
