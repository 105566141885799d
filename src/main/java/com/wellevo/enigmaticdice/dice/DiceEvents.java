/*
 * Loads dice events on every data reload. Each AddReloadListenerEvent registers a fresh listener
 * carrying that reload's condition context. The superclass gathers the dice_events JSON files and
 * hands them to apply, which parses them in sorted id order into a new map. That map then replaces
 * the static snapshot in one assignment, so all and get see either the previous set or the new
 * one. A file that fails to parse is logged and skipped, and the other files still load.
 */
package com.wellevo.enigmaticdice.dice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellevo.enigmaticdice.EnigmaticDice;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The set of currently loaded dice events, read from {@code data/<namespace>/dice_events/*.json}
 * (including other datapacks, so anyone can add events). Reloaded with the server's data; the map is swapped
 * wholesale as an immutable snapshot.
 */
@Mod.EventBusSubscriber(modid = "enigmaticdice")
public final class DiceEvents extends SimpleJsonResourceReloadListener {
    /**
     * Plain Gson handed to the superclass for reading the files.
     */
    private static final Gson GSON = new GsonBuilder().create();

    /**
     * Volatile so a snapshot published by a reload is seen by other threads; it is empty until the
     * first reload, so rolls find no events before then.
     */
    private static volatile Map<ResourceLocation, DiceEvent> events = Map.of();

    private final ICondition.IContext conditions;

    private DiceEvents(ICondition.IContext conditions) {
        super(GSON, "dice_events");
        this.conditions = conditions;
    }

    /**
     * Returns a view of the current snapshot, iterated in sorted id order.
     */
    public static Collection<DiceEvent> all() {
        return events.values();
    }

    @Nullable
    public static DiceEvent get(ResourceLocation id) {
        return events.get(id);
    }

    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new DiceEvents(event.getConditionContext()));
    }

    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<ResourceLocation, DiceEvent> loaded = new TreeMap<>();

        // Sorted iteration keeps the load order deterministic.
        new TreeMap<>(files).forEach((id, element) -> {
            try {
                // Any RuntimeException from reading or parsing this one file is caught below, so
                // one bad file cannot abort the whole reload.
                DiceEvent event = parse(id, GsonHelper.m_13918_(element, "dice event"));
                if (event != null) {
                    loaded.put(id, event);
                }
            } catch (RuntimeException e) {
                // Only the message is logged, without a stack trace.
                EnigmaticDice.LOGGER.error("Skipping dice event {}: {}", id, e.getMessage());
            }
        });

        // The copy is wrapped as unmodifiable and published by this single write.
        events = Collections.unmodifiableMap(new LinkedHashMap<>(loaded));
        EnigmaticDice.LOGGER.info("Loaded {} dice events", loaded.size());
    }

    /** Parses one file; returns null when its conditions fail or it's disabled. */
    @Nullable
    private DiceEvent parse(ResourceLocation id, JsonObject json) {
        // Conditions are checked first, so a file whose conditions fail is skipped before any
        // other field is validated.
        if (!CraftingHelper.processConditions(json, "conditions", conditions)) {
            return null;
        }

        // getOrThrow throws on a parse error, and apply catches it; settings and action are read
        // from the same JSON object.
        DiceSettings settings = DiceSettings.CODEC.codec().parse(JsonOps.INSTANCE, json)
                .getOrThrow(false, message -> {});
        // A disabled event is dropped before its type is even looked up.
        if (!settings.enabled()) {
            return null;
        }

        String type = GsonHelper.m_13906_(json, "type");
        MapCodec<? extends DiceAction> codec = DiceActions.get(type);
        // An unknown type is treated as an error so it shows up in the log instead of being
        // silently dropped.
        if (codec == null) {
            throw new IllegalArgumentException("Unknown dice event type " + type);
        }

        DiceAction action = codec.codec().parse(JsonOps.INSTANCE, json).getOrThrow(false, message -> {});
        return new DiceEvent(id, settings, action);
    }

    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller filler) {
        // The superclass calls this hook, which simply delegates to apply.
        apply(files, manager, filler);
    }
}
