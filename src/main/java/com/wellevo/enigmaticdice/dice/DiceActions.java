/*
 * Maps each built-in action type id to the codec that parses that action's fields.
 * DiceEvents.parse reads an event's type string and looks it up through get. A type with no entry
 * makes that event file fail to load, so a new action type only becomes usable once its codec is
 * added to this table.
 */
package com.wellevo.enigmaticdice.dice;

import com.wellevo.enigmaticdice.dice.action.AccelerateTime;
import com.wellevo.enigmaticdice.dice.action.ApplyEffect;
import com.wellevo.enigmaticdice.dice.action.BlockCage;
import com.wellevo.enigmaticdice.dice.action.EnchantArmor;
import com.wellevo.enigmaticdice.dice.action.Explosion;
import com.wellevo.enigmaticdice.dice.action.GiveEnchantedBook;
import com.wellevo.enigmaticdice.dice.action.GiveItem;
import com.wellevo.enigmaticdice.dice.action.LightningStorm;
import com.wellevo.enigmaticdice.dice.action.PermanentEffects;
import com.wellevo.enigmaticdice.dice.action.RandomPotion;
import com.wellevo.enigmaticdice.dice.action.RunCommand;
import com.wellevo.enigmaticdice.dice.action.Skyfall;
import com.wellevo.enigmaticdice.dice.action.Summon;
import com.wellevo.enigmaticdice.dice.action.TeleportMonsters;
import com.wellevo.enigmaticdice.dice.action.TeleportToBiome;
import com.wellevo.enigmaticdice.dice.action.TeleportToStructure;
import com.wellevo.enigmaticdice.dice.action.TeleportToWorldEdge;
import com.mojang.serialization.MapCodec;

import java.util.Map;

import javax.annotation.Nullable;

/** Registry of built-in {@link DiceAction} codecs by type id. */
public final class DiceActions {
    /**
     * Map.ofEntries builds an immutable map and throws during class initialisation if two entries
     * share an id, so each type id must be unique and the table never changes afterwards.
     */
    private static final Map<String, MapCodec<? extends DiceAction>> TYPES = Map.ofEntries(
            Map.entry("give_item", GiveItem.CODEC),
            Map.entry("give_enchanted_book", GiveEnchantedBook.CODEC),
            Map.entry("random_potion", RandomPotion.CODEC),
            Map.entry("enchant_armor", EnchantArmor.CODEC),
            Map.entry("explosion", Explosion.CODEC),
            Map.entry("lightning_storm", LightningStorm.CODEC),
            Map.entry("permanent_effects", PermanentEffects.CODEC),
            Map.entry("block_cage", BlockCage.CODEC),
            Map.entry("teleport_to_biome", TeleportToBiome.CODEC),
            Map.entry("teleport_to_structure", TeleportToStructure.CODEC),
            Map.entry("teleport_to_world_edge", TeleportToWorldEdge.CODEC),
            Map.entry("teleport_monsters", TeleportMonsters.CODEC),
            Map.entry("accelerate_time", AccelerateTime.CODEC),
            Map.entry("apply_effect", ApplyEffect.CODEC),
            Map.entry("skyfall", Skyfall.CODEC),
            Map.entry("summon", Summon.CODEC),
            Map.entry("command", RunCommand.CODEC));

    /**
     * Holds only static lookups and is never instantiated.
     */
    private DiceActions() {}

    /** The codec for an action type, accepting the id with or without the {@code enigmaticdice:} namespace. */
    @Nullable
    public static MapCodec<? extends DiceAction> get(String type) {
        // Only the exact enigmaticdice: prefix is removed. For example, enigmaticdice:summon
        // becomes summon and finds Summon.CODEC, while other:summon is looked up whole and returns
        // null.
        return TYPES.get(type.startsWith("enigmaticdice:") ? type.substring("enigmaticdice:".length()) : type);
    }
}
