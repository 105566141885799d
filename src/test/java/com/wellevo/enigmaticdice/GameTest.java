package com.wellevo.enigmaticdice;

import com.wellevo.enigmaticdice.dice.DiceEvent;
import com.wellevo.enigmaticdice.dice.DiceEvents;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;

/** The game, booted once for all tests on a temporary folder, with one joined player. */
public abstract class GameTest {
    /**
     * Set up once per test run. Every subclass shares this server and player, so tests must not
     * rely on what an earlier test left behind.
     */
    protected static final Path GAME_DIR;
    /** A world datapack's dice_events folder: files here load on {@link MinecraftServer#reloadData()}. */
    protected static final Path PACK;
    protected static final MinecraftServer SERVER;
    protected static final ServerPlayer PLAYER;
    private static final List<String> SHIPPED;
    private static int column;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("enigmaticdice");
            // The path puts the folder in a world datapack under the mod's namespace, so files
            // placed there load as its dice events.
            PACK = Files.createDirectories(GAME_DIR.resolve("world/datapacks/test/data/enigmaticdice/dice_events"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        SERVER = MinecraftServer.start(GAME_DIR);
        PLAYER = SERVER.join("Steve");
        // Recorded before any test pack exists, so it names only the shipped events.
        SHIPPED = DiceEvents.all().stream().map(event -> event.id().m_135815_()).toList();
    }

    /** Each test starts healthy, bare-handed and without effects, in a column of the world no other test used. */
    @BeforeEach
    void resetPlayer() {
        // Removes every other entity, so mobs from one test cannot reach the next.
        for (Entity entity : SERVER.overworld().entities()) {
            if (entity != PLAYER) entity.m_146870_();
        }
        ForgeRegistries.MOB_EFFECTS.getValues().forEach(PLAYER::m_21195_);
        for (int slot = 0; slot < PLAYER.m_150109_().m_6643_(); slot++) PLAYER.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        PLAYER.m_21051_(Attributes.f_22286_).m_22100_(0);
        PLAYER.m_21153_(PLAYER.m_21233_());
        // The first test stands at x 1000.5, the next at 2000.5. The 0.5 centres the player on a
        // block, and column keeps growing across all test classes.
        PLAYER.m_8999_(SERVER.overworld(), ++column * 1000 + 0.5, 64, 0.5, 0, 0);
        PLAYER.setOnGround(true);
        SERVER.tick();
    }

    /** A command typed in chat by the player; returns its result. */
    protected static int command(String line) {
        return SERVER.runCommand(PLAYER, line);
    }

    protected static String lastMessage() {
        List<String> messages = PLAYER.messages();
        // An empty string when no message has arrived yet, so an assertion fails on the text
        // instead of on an index.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }

    protected static DiceEvent event(String path) {
        return DiceEvents.get(EnigmaticDice.id(path));
    }

    /**
     * Loads a world datapack in which only the given events are enabled (the shipped ones are switched off by files
     * of the same id); closing it removes the pack again.
     */
    protected static AutoCloseable onlyEvents(Map<String, String> events) throws IOException {
        for (String id : SHIPPED) Files.writeString(PACK.resolve(id + ".json"), "{\"enabled\": false, \"rarity\": 1}");
        for (var entry : events.entrySet()) Files.writeString(PACK.resolve(entry.getKey() + ".json"), entry.getValue());
        SERVER.reloadData();
        return () -> {
            // Closing deletes every file in the folder, so a nested onlyEvents would not restore
            // the outer pack.
            try (var files = Files.list(PACK)) {
                for (Path file : files.toList()) Files.delete(file);
            }
            SERVER.reloadData();
        };
    }
}
