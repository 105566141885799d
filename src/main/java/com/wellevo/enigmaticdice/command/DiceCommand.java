/*
 * Registers the enigmaticdice command tree and carries out its four branches: roll and trigger run
 * DiceRoller once per target and report how many succeeded, luck reports one player's luck, and
 * odds summarises event chances by category. The odds branch also rebuilds the per-event table
 * through writeOdds, which uses categoryShares for its total rows, and saves it as a text file in
 * the world's directory. All chance figures come from each event's settings().chance at a given
 * luck, so every share is that chance divided by the sum over all known events.
 */
package com.wellevo.enigmaticdice.command;

import com.wellevo.enigmaticdice.EnigmaticDice;
import com.wellevo.enigmaticdice.dice.DiceCategory;
import com.wellevo.enigmaticdice.dice.DiceEvent;
import com.wellevo.enigmaticdice.dice.DiceEvents;
import com.wellevo.enigmaticdice.dice.DiceRoller;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public final class DiceCommand {
    /**
     * Built when an event id given to trigger has no DiceEvents entry; the id is passed into the
     * message.
     */
    private static final DynamicCommandExceptionType UNKNOWN_EVENT =
            new DynamicCommandExceptionType(id -> Component.m_237110_("commands.enigmaticdice.unknown_event", id));

    /**
     * Written under the server's level directory and overwritten on each odds call.
     */
    private static final String ODDS_FILE = "enigmatic_dice_odds.txt";
    /** The luck values the dump table is printed for. */
    private static final int[] ODDS_LUCK = {-100, -40, -20, -10, -5, -3, -2, -1, 0, 1, 2, 3, 5, 10, 20, 40, 100};

    private DiceCommand() {
    }

    /**
     * Roll, trigger and odds need permission level 2 throughout; luck has no requirement on its
     * bare form, so only naming a target needs level 2.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("enigmaticdice")
                .then(Commands.m_82127_("roll")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> roll(context, List.of(context.getSource().m_81375_())))
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .executes(context -> roll(context, EntityArgument.m_91477_(context, "targets")))))
                .then(Commands.m_82127_("trigger")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82129_("event", ResourceLocationArgument.m_106984_())
                                .suggests((context, builder) -> SharedSuggestionProvider.m_82957_(
                                        DiceEvents.all().stream().map(DiceEvent::id), builder))
                                .executes(context -> trigger(context, List.of(context.getSource().m_81375_())))
                                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                        .executes(context -> trigger(context, EntityArgument.m_91477_(context, "targets"))))))
                // Defaults to the caller's own luck.
                .then(Commands.m_82127_("odds")
                        .requires(source -> source.m_6761_(2))
                        .executes(context -> odds(context.getSource(), context.getSource().m_81375_().m_36336_()))
                        .then(Commands.m_82129_("luck", FloatArgumentType.floatArg(-1024.0F, 1024.0F))
                                .executes(context -> odds(context.getSource(), FloatArgumentType.getFloat(context, "luck")))))
                // Anyone may check their own luck; checking another player's needs
                // permission level 2.
                .then(Commands.m_82127_("luck")
                        .executes(context -> luck(context.getSource(), context.getSource().m_81375_()))
                        .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                                .requires(source -> source.m_6761_(2))
                                .executes(context -> luck(context.getSource(), EntityArgument.m_91474_(context, "target"))))));
    }

    /**
     * Counts only the targets for which DiceRoller.roll returned true, and that count is the
     * command's result, so rolling three players of whom two succeed returns 2.
     */
    private static int roll(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets) {
        int rolled = 0;
        for (ServerPlayer player : targets) {
            if (DiceRoller.roll(player)) {
                rolled++;
            }
        }

        // The lambda below can only capture an effectively final local, so the mutated counter is
        // copied first.
        int hit = rolled;
        // Reports how many of the targets actually rolled.
        context.getSource().m_288197_(() -> Component.m_237110_("commands.enigmaticdice.roll", hit, targets.size()), true);
        return rolled;
    }

    /**
     * Resolves the event before touching any player, so an unknown id aborts the whole command and
     * no target is affected.
     */
    private static int trigger(CommandContext<CommandSourceStack> context, Collection<ServerPlayer> targets)
            throws CommandSyntaxException {
        ResourceLocation id = ResourceLocationArgument.m_107011_(context, "event");
        DiceEvent event = DiceEvents.get(id);
        if (event == null) {
            throw UNKNOWN_EVENT.create(id);
        }

        int triggered = 0;
        for (ServerPlayer player : targets) {
            if (DiceRoller.trigger(player, event)) {
                triggered++;
            }
        }

        // Copied for the same lambda capture reason as in roll.
        int fired = triggered;
        // If not one target could run the event, a failure message with the id is sent instead of
        // the count summary.
        if (fired == 0) {
            context.getSource().m_81352_(Component.m_237110_("commands.enigmaticdice.trigger.failed", id));
        } else {
            context.getSource().m_288197_(
                    () -> Component.m_237110_("commands.enigmaticdice.trigger", id, fired, targets.size()), true);
        }
        return fired;
    }

    /**
     * Shows luck to two decimals, for example 2.756 as 2.76.
     */
    private static int luck(CommandSourceStack source, ServerPlayer target) {
        source.m_288197_(() -> Component.m_237110_("commands.enigmaticdice.luck",
                target.m_5446_(), String.format(Locale.ROOT, "%.2f", target.m_36336_()))
                .m_130940_(ChatFormatting.GREEN), false);
        // The cast truncates toward zero, so luck 2.75 returns 2 and -1.5 returns -1.
        return (int) target.m_36336_();
    }

    /**
     * The chat summary is sent before the file is written, so a failed write still leaves the
     * player with the overall percentages.
     */
    private static int odds(CommandSourceStack source, float luck) {
        Collection<DiceEvent> events = DiceEvents.all();
        Map<DiceCategory, Double> overall = categoryShares(events, luck);
        source.m_288197_(() -> Component.m_237110_("commands.enigmaticdice.odds",
                String.format(Locale.ROOT, "%.2f", luck),
                percent(overall.get(DiceCategory.POSITIVE)),
                percent(overall.get(DiceCategory.NEUTRAL)),
                percent(overall.get(DiceCategory.NEGATIVE))), false);

        MinecraftServer server = source.m_81377_();
        // The table is always written for the fixed ODDS_LUCK columns, whatever luck was asked for
        // in chat.
        Path file = server.m_129843_(LevelResource.f_78182_).resolve(ODDS_FILE);
        try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
            writeOdds(writer, events);
            source.m_288197_(() -> Component.m_237110_("commands.enigmaticdice.odds.file", ODDS_FILE), false);
        } catch (IOException exception) {
            EnigmaticDice.LOGGER.error("Could not write {}", file, exception);
            source.m_81352_(Component.m_237110_("commands.enigmaticdice.odds.file_failed", ODDS_FILE));
        }

        // Returns the number of known events.
        return events.size();
    }

    /**
     * Writes the chance of every event at each luck value in {@link #ODDS_LUCK} as a plain
     * text table, followed by the totals per category.
     */
    private static void writeOdds(Writer writer, Collection<DiceEvent> events) throws IOException {
        writer.write("Chance of each dice event per roll, in percent, by player luck.\n");
        writer.write("Events that cannot run at the moment of the roll are skipped and the rest scale up proportionally.\n\n");

        // The id column is 48 wide and the category column 10, so 58 characters precede the first
        // luck column; the total rows below pad to the same 58.
        writer.write(String.format(Locale.ROOT, "%-48s%-10s", "event", "category"));
        for (int luck : ODDS_LUCK) {
            writer.write(String.format(Locale.ROOT, "%9d", luck));
        }
        writer.write("\n");

        // Sum of all event chances per luck column, used to normalise each row.
        double[] scale = new double[ODDS_LUCK.length];
        // The column sums are taken once up front so each row can be normalised against all events
        // at the same luck.
        for (int i = 0; i < ODDS_LUCK.length; i++) {
            for (DiceEvent event : events) {
                scale[i] += event.settings().chance(ODDS_LUCK[i]);
            }
        }

        for (DiceEvent event : events) {
            writer.write(String.format(Locale.ROOT, "%-48s%-10s", event.id(), event.settings().category().m_7912_()));
            for (int i = 0; i < ODDS_LUCK.length; i++) {
                // Each cell is the event's chance as a percentage of the column sum, so chances 3
                // and 1 at one luck print 75.000 and 25.000.
                double share = 100.0 * event.settings().chance(ODDS_LUCK[i]) / scale[i];
                writer.write(String.format(Locale.ROOT, "%9.3f", share));
            }
            writer.write("\n");
        }

        writer.write("\n");
        // One row per category, with each cell computed afresh at that column's luck.
        for (DiceCategory category : DiceCategory.values()) {
            writer.write(String.format(Locale.ROOT, "%-58s", "total " + category.m_7912_()));
            for (int luck : ODDS_LUCK) {
                double share = 100.0 * categoryShares(events, luck).get(category);
                writer.write(String.format(Locale.ROOT, "%9.3f", share));
            }
            writer.write("\n");
        }
    }

    /** The chance of a roll landing on each category, at once. */
    private static Map<DiceCategory, Double> categoryShares(Collection<DiceEvent> events, float luck) {
        // Every category starts at zero, so a category with no events still appears and the chat
        // summary's get calls never see a missing key.
        Map<DiceCategory, Double> shares = new EnumMap<>(DiceCategory.class);
        for (DiceCategory category : DiceCategory.values()) {
            shares.put(category, 0.0);
        }

        double total = 0.0;
        for (DiceEvent event : events) {
            double chance = event.settings().chance(luck);
            shares.merge(event.settings().category(), chance, Double::sum);
            total += chance;
        }

        // With a zero total the raw, all-zero sums are returned unchanged rather than divided by
        // zero. Otherwise, for example, positive chances summing to 3, negative to 1 and no
        // neutral give 0.75, 0.25 and 0.0.
        if (total > 0.0) {
            double sum = total;
            shares.replaceAll((category, chance) -> chance / sum);
        }
        return shares;
    }

    /**
     * Takes a fraction and prints it as a percentage to two places, so 0.75 becomes 75.00%.
     */
    private static String percent(double share) {
        return String.format(Locale.ROOT, "%.2f%%", share * 100.0);
    }
}
