/*
 * Checks how a dice roll picks among events. An event that cannot run, reports failure or throws
 * gives way to another. An event left pending counts as fired, and its later fallback does not
 * retry events already tried. settle advances the shared server so that pending work can complete
 * and report back.
 */
package com.wellevo.enigmaticdice.dice;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.wellevo.enigmaticdice.GameTest;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

class DiceRollerTest extends GameTest {
    static void settle() throws InterruptedException {
        // Twenty rounds of a 5 ms sleep followed by one tick, roughly 100 ms, give pending work
        // both time and ticks in which to finish.
        for (int i = 0; i < 20; i++, SERVER.tick()) Thread.sleep(5);
    }

    @Test
    void eventsThatCannotRunFailOrThrowGiveWayToAnother() throws Exception {
        // lightning_storm asks Claims per bolt, so a throwing protection listener makes its run throw
        Consumer<BlockEvent.BreakEvent> boom = e -> { throw new IllegalStateException("boom"); };
        // The listener throws on every block-break event, and finally unregisters it so later
        // tests get a working event bus.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.BreakEvent.class, boom);
        int shown = PLAYER.messages().size();
        // stuck, fails and throws are each expected not to deliver, so the single roll must still
        // end with cake's message. The command returning 1 means one player was rolled for.
        try (var pack = onlyEvents(Map.of("stuck", "{\"type\":\"teleport_monsters\",\"rarity\":1}",
                "fails", "{\"type\":\"command\",\"rarity\":1,\"commands\":[\"nosuch\"]}",
                "throws", "{\"type\":\"lightning_storm\",\"rarity\":1}",
                "cake", "{\"type\":\"command\",\"rarity\":1000,\"message\":\"cake\",\"commands\":[\"give @s minecraft:cake\"]}"))) {
            assertEquals(1, command("/enigmaticdice roll"));
        } finally {
            MinecraftForge.EVENT_BUS.unregister(boom);
        }
        // Exactly two new messages, cake's and then the summary, show that none of the other three
        // events printed anything.
        assertEquals(List.of("cake", "Rolled the dice for 1 of 1 players"), PLAYER.messages().subList(shown, shown + 2));
    }

    @Test
    void pendingCountsAsFiredAndItsFallbackSkipsTriedEvents() throws Exception {
        // The biome at there goes into the event's list, and radius 1 keeps a search from the
        // starting spot from reaching it. The roll therefore leaves the event pending and its
        // search fails.
        BlockPos there = PLAYER.m_20183_().m_7918_(256, 0, 0);
        String biome = SERVER.overworld().getBiome(there).value().name();
        try (var pack = onlyEvents(Map.of("away", "{\"type\":\"teleport_to_biome\",\"rarity\":1,\"message\":\"away\","
                + "\"radius\":1,\"biomes\":[\"" + biome + "\"]}"))) {
            assertEquals(1, command("/enigmaticdice roll"));
            // the search from here fails; retried from there it would succeed, but the fallback must skip it
            PLAYER.m_8999_(SERVER.overworld(), there.m_123341_() + 0.5, 64, 0.5, 0, 0);
            settle();
            assertEquals("Rolled the dice for 1 of 1 players", lastMessage());
            // A direct trigger from the new spot succeeds, which shows the fallback passed over
            // away only because it had already been tried.
            assertEquals(1, command("/enigmaticdice trigger enigmaticdice:away"));
            settle();
            assertEquals("away", lastMessage());
        }
    }
}
