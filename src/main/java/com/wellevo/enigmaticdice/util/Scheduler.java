/*
 * Runs delayed, repeating and polling work at the end of each server tick. New tasks wait in a
 * pending list that is merged into the active list before each pass, so tasks added from inside a
 * step join on the next tick. Each task counts its wait down, runs its step at zero, then rearms
 * to its period or is dropped.
 */
package com.wellevo.enigmaticdice.util;

import com.wellevo.enigmaticdice.EnigmaticDice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "enigmaticdice")
public final class Scheduler {
    private static final List<Task> TASKS = new ArrayList<>();
    private static final List<Task> PENDING = new ArrayList<>();

    private Scheduler() {
    }

    public static void schedule(int delayTicks, Runnable action) {
        // Runs once: a delay of 3 fires on the third tick after the merge, and delays below 1
        // become 1.
        repeat(delayTicks, 1, 1, action);
    }

    public static void repeat(int delayTicks, int intervalTicks, int times, Runnable action) {
        if (times <= 0) {
            return;
        }
        // The wrapped step always returns true, so only the count ends the task.
        PENDING.add(new Task(Math.max(delayTicks, 1), Math.max(intervalTicks, 1), times, () -> {
            action.run();
            return true;
        }));
    }

    // Checks the condition every tick until it holds; onTimeout runs only if it never does
    // within the timeout.
    public static void poll(int timeoutTicks, BooleanSupplier done, Runnable onTimeout) {
        // The step negates done, so a true condition drops the task; a timeout of 600 allows 600
        // checks before onTimeout runs.
        PENDING.add(new Task(1, 1, Math.max(timeoutTicks, 1), () -> !done.getAsBoolean(), onTimeout));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (!PENDING.isEmpty()) {
            TASKS.addAll(PENDING);
            PENDING.clear();
        }
        Iterator<Task> iterator = TASKS.iterator();
        while (iterator.hasNext()) {
            Task task = iterator.next();
            if (--task.wait > 0) {
                continue;
            }
            boolean keep;
            try {
                // A false step short-circuits the decrement, so remaining stays positive and the
                // exhaustion hook is skipped.
                keep = task.step.getAsBoolean() && --task.remaining > 0;
                if (keep) {
                    task.wait = task.period;
                } else if (task.remaining <= 0 && task.onExhausted != null) {
                    task.onExhausted.run();
                }
            } catch (RuntimeException exception) {
                EnigmaticDice.LOGGER.error("Scheduled Enigmatic Dice task failed", exception);
                // A throwing task is dropped without running its exhaustion hook.
                keep = false;
            }
            if (!keep) {
                iterator.remove();
            }
        }
    }

    // Scheduled work does not outlive the server.
    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Both lists are static, so otherwise tasks would carry into the next server started in
        // the same process.
        TASKS.clear();
        PENDING.clear();
    }

    private static final class Task {
        // a false step ends the task; the exhaustion hook runs only when the count runs out
        private final int period;
        private final BooleanSupplier step;
        private final Runnable onExhausted;
        private int wait;
        private int remaining;

        private Task(int wait, int period, int remaining, BooleanSupplier step) {
            this(wait, period, remaining, step, null);
        }

        private Task(int wait, int period, int remaining, BooleanSupplier step,
                     Runnable onExhausted) {
            this.wait = wait;
            this.period = period;
            this.remaining = remaining;
            this.step = step;
            this.onExhausted = onExhausted;
        }
    }
}
