/*
 * Checks that a pack's dice event definitions load, and that invalid or inapplicable ones are left
 * out without stopping the load. onlyEvents installs an id-to-JSON map for the length of the try
 * block, and DiceEvents.all is compared with the ids expected to survive. Rejections are read back
 * from what loading wrote to standard error.
 */
package com.wellevo.enigmaticdice.dice;

import static java.util.stream.Collectors.toSet;
import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.enigmaticdice.GameTest;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class DiceEventsTest extends GameTest {
    @Test
    void packFilesLoadAndBadOnesAreSkipped() throws Exception {
        assertNotNull(event("give_item"));
        String ok = "{\"type\":\"give_item\",\"rarity\":2,\"item\":\"minecraft:diamond\"";
        String when = ",\"conditions\":[{\"type\":\"forge:mod_loaded\",\"modid\":\"%s\"}]}";
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error goes to an in-memory stream before the pack loads, so messages written
        // while loading can be searched afterwards. It is restored as soon as loading is done, and
        // again in finally so a failing assertion cannot leave it redirected.
        System.setErr(new PrintStream(log, true));
        // The six entries cover each case. mod_there and mod_missing differ only in the modid
        // their condition names, and only the first survives. off carries enabled false. bad_field
        // is plain with the 2 replaced by 0, giving "rarity":0. bad_type names an unknown type. Of
        // these, only bad_field and bad_type must appear in the log.
        try (var pack = onlyEvents(Map.of("plain", ok + "}", "mod_there", ok + when.formatted("enigmaticdice"),
                "mod_missing", ok + when.formatted("nope"), "off", "{\"enabled\":false,\"rarity\":1,\"type\":\"nope\"}",
                "bad_field", ok.replace('2', '0') + "}", "bad_type", "{\"type\":\"nope\",\"rarity\":1}"))) {
            System.setErr(err);
            assertEquals(Set.of("plain", "mod_there"), DiceEvents.all().stream().map(e -> e.id().m_135815_()).collect(toSet()));
            String text = log.toString();
            assertTrue(text.contains("event enigmaticdice:bad_field") && text.contains("enigmaticdice:bad_type: Unknown dice event type"));
        } finally {
            System.setErr(err);
        }
    }
}
