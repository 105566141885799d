/*
 * Tests the /enigmaticdice subcommands roll, trigger, odds and luck against the booted game. Each
 * test loads a datapack with onlyEvents in which only its own events are enabled, closes it with
 * try-with-resources, and then checks both the command's return value and the last chat lines.
 */
package com.wellevo.enigmaticdice.command;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.suggestion.Suggestion;
import com.wellevo.enigmaticdice.GameTest;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class DiceCommandTest extends GameTest {
    /**
     * A command event that Steve can always run; it sends "cake" and gives a cake.
     */
    static final String CAKE = "{\"type\":\"command\",\"rarity\":1,\"message\":\"cake\",\"commands\":[\"give @s minecraft:cake\"]}";
    /**
     * resetPlayer discards every entity other than the player, so there are no monsters and this
     * event cannot run for Steve.
     */
    static final String STUCK = "{\"type\":\"teleport_monsters\",\"rarity\":1}";

    /**
     * Returns the last n messages, oldest first; subList throws when fewer than n have been sent.
     */
    static List<String> last(int n) {
        return PLAYER.messages().subList(PLAYER.messages().size() - n, PLAYER.messages().size());
    }

    @Test
    void rollRollsForTheTargets() throws Exception {
        try (var pack = onlyEvents(Map.of("cake", CAKE))) {
            // The return value is the number of players the roll ran for, and the event's own
            // message comes before the summary line.
            assertEquals(1, command("/enigmaticdice roll Steve"));
            assertEquals(List.of("cake", "Rolled the dice for 1 of 1 players"), last(2));
        }
        try (var pack = onlyEvents(Map.of("stuck", STUCK))) {
            // Without a target, the roll applies to the executing player and still counts one
            // player, but it returns 0 because STUCK could not run.
            assertEquals(0, command("/enigmaticdice roll"));
            assertEquals("Rolled the dice for 0 of 1 players", lastMessage());
        }
    }

    @Test
    void triggerRunsTheNamedEvent() throws Exception {
        try (var pack = onlyEvents(Map.of("cake", CAKE, "stuck", STUCK))) {
            // An unknown id returns 0 and names the id in the reply.
            assertEquals(0, command("/enigmaticdice trigger enigmaticdice:nope Steve"));
            assertEquals("Unknown dice event: enigmaticdice:nope", lastMessage());
            assertEquals(0, command("/enigmaticdice trigger enigmaticdice:stuck"));
            assertEquals("Dice event enigmaticdice:stuck could not run for any target", lastMessage());
            assertEquals(1, command("/enigmaticdice trigger enigmaticdice:cake Steve"));
            assertEquals(List.of("cake", "Triggered enigmaticdice:cake for 1 of 1 players"), last(2));
            // Neither full id starts with "s", yet enigmaticdice:stuck is suggested and
            // enigmaticdice:cake is not. This shows that suggestions also match on the path after
            // the namespace.
            var d = SERVER.m_129892_().m_82094_();
            assertEquals(List.of("enigmaticdice:stuck"), d.getCompletionSuggestions(d.parse("enigmaticdice trigger s",
                    PLAYER.m_20203_())).join().getList().stream().map(Suggestion::getText).toList());
        }
    }

    @Test
    void oddsWeighLuckAndWriteTheTable() throws Exception {
        // The prefix is left open, so each event appends its own category and closing brace. "meh"
        // replaces the only '2' in it, the rarity, to get rarity 4.
        String two = "{\"type\":\"give_item\",\"rarity\":2,\"item\":\"minecraft:diamond\",\"category\":";
        try (var pack = onlyEvents(Map.of("good", two + "\"positive\"}", "bad", two + "\"negative\"}",
                "meh", two.replace('2', '4') + "\"neutral\"}"))) {
            // Returns 3, one for each enabled event, and writes the full table file alongside the
            // summary line.
            assertEquals(3, command("/enigmaticdice odds 10"));
            assertEquals(List.of("Odds at luck 10.00: positive 48.30%, neutral 17.23%, negative 34.47%",
                    "Full odds table written to enigmatic_dice_odds.txt"), last(2));
            // Without an argument, odds uses the player's own luck; at -10 the positive and
            // negative figures swap relative to luck 10.
            PLAYER.m_21051_(Attributes.f_22286_).m_22100_(-10);
            command("/enigmaticdice odds");
            assertEquals("Odds at luck -10.00: positive 34.47%, neutral 17.23%, negative 48.30%", last(2).get(0));
            // The table is written into the world folder under the temporary game directory.
            List<String> table = Files.readAllLines(GAME_DIR.resolve("world/enigmatic_dice_odds.txt"));
            // split(" +") treats each run of padding spaces as one separator, so columns stay
            // indexable however widely they are aligned.
            String[] good = table.stream().filter(l -> l.startsWith("enigmaticdice:good ")).findFirst().orElseThrow().split(" +");
            // 34.468 and 48.298 agree with the luck -10 and luck 10 lines above to two decimals,
            // and 40.000 lies between them.
            assertEquals(List.of("positive", "34.468", "40.000", "48.298"), List.of(good[1], good[5], good[10], good[15]));
        }
    }

    @Test
    void anotherPlayersLuckNeedsLevelTwo() {
        PLAYER.m_21051_(Attributes.f_22286_).m_22100_(1.5);
        ServerPlayer alex = SERVER.join("Alex");
        try {
            // At the default permission level, asking for another player's luck fails with 0.
            assertEquals(0, SERVER.runCommand(alex, "/enigmaticdice luck Steve"));
            alex.setPermissionLevel(2);
            assertEquals(1, SERVER.runCommand(alex, "/enigmaticdice luck Steve"));
            assertEquals("Steve has a luck of 1.50", alex.messages().get(alex.messages().size() - 1));
        } finally {
            // Alex leaves even if an assertion fails, because the roll and trigger tests expect
            // Steve to be the only player ("of 1 players").
            SERVER.leave(alex);
        }
    }
}
