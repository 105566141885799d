package com.wellevo.enigmaticdice.dice;

import com.wellevo.enigmaticdice.EnigmaticDice;
import com.wellevo.enigmaticdice.util.Claims;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Rolls the dice: picks an event by rarity weight (adjusted by luck), runs it, and on failure falls back to
 * another event while a suitable one remains.
 */
public final class DiceRoller {
    private DiceRoller() {}

    /** Rolls events until one fires, returning whether any did. */
    public static boolean roll(ServerPlayer player) {
        return roll(player, new HashSet<>());
    }

    /** {@code tried} carries event ids across nested rolls so a fallback never retries an event. */
    static boolean roll(ServerPlayer player, Set<ResourceLocation> tried) {
        float luck = player.m_36336_();
        List<DiceEvent> pool = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        double total = 0;

        for (DiceEvent event : DiceEvents.all()) {
            if (tried.contains(event.id())) {
                continue;
            }
            double chance = event.settings().chance(luck);
            if (chance > 0) {
                pool.add(event);
                weights.add(chance);
                total += chance;
            }
        }

        while (!pool.isEmpty()) {
            // Roulette pick in [0, total). Weights 0.5 and 0.25 with pick 0.6: 0.6 - 0.5 = 0.1 ≥ 0
            // moves on, 0.1 - 0.25 < 0 stops at index 1.
            double pick = player.m_217043_().m_188500_() * total;
            int index = 0;
            // The bound stops at the last entry, so rounding that leaves pick slightly positive
            // still selects a valid event.
            while (index < pool.size() - 1 && (pick -= weights.get(index)) >= 0) {
                index++;
            }

            // Removing the event and its weight together keeps the two lists aligned and total
            // equal to their sum.
            DiceEvent event = pool.remove(index);
            total -= weights.remove(index);
            // Marked tried before running, so a fallback started from inside this event skips it.
            tried.add(event.id());

            if (attempt(player, event, tried)) {
                return true;
            }
        }

        return false;
    }

    /** Runs one specific event, ignoring its weight and the player's luck. */
    public static boolean trigger(ServerPlayer player, DiceEvent event) {
        Set<ResourceLocation> tried = new HashSet<>();
        // Marked as tried so this event's own fallback never reruns it.
        tried.add(event.id());
        return attempt(player, event, tried);
    }

    private static boolean attempt(ServerPlayer player, DiceEvent event, Set<ResourceLocation> tried) {
        DiceContext ctx = new DiceContext(player, event, tried);
        try {
            // Radius 0 means the event has no claimed-territory opt-out.
            int claimRadius = event.settings().claimRadius();
            // A claim within claimRadius of the player blocks the event, and the roller then tries
            // another.
            if (claimRadius > 0 && Claims.isAnyClaimed(player.m_284548_(), player.m_20183_(), claimRadius)) {
                return false;
            }
            if (!event.action().canRun(ctx)) {
                return false;
            }
            DiceAction.Result result = event.action().run(ctx);
            // Only finished events are announced here; PENDING ones announce when they resolve.
            if (result == DiceAction.Result.DONE) {
                ctx.announce();
            }
            // PENDING counts as fired, so no further event is rolled for it.
            return result != DiceAction.Result.FAILED;
        } catch (RuntimeException e) {
            // Exceptions count as failure, so one broken action cannot stop the roll from trying
            // others.
            EnigmaticDice.LOGGER.error("Dice event {} failed", event.id(), e);
            return false;
        }
    }
}
