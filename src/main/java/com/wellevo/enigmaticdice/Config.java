/*
 * Defines the mod's common configuration as one Forge spec and tracks how often it has been
 * loaded. The static block defines every value under five nested sections (dice, items,
 * permafrost, crucibleOfRile, soulEater) and then builds them into SPEC, which the mod constructor
 * registers. Each value is read through get() at the point of use, so the rest of the code sees
 * the current setting. The revision counter is bumped by the load and reload events on the mod
 * bus, so code that caches something derived from these values can compare revision() to see when
 * to rebuild it.
 */
package com.wellevo.enigmaticdice;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * ModConfigEvent is posted on the mod bus, so this subscription must name the MOD bus for onLoad
 * and onReload to receive anything.
 */
@Mod.EventBusSubscriber(modid = EnigmaticDice.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class Config {
    /**
     * Assigned last in the static block, only after every value below has been defined, so the
     * built spec holds all of them.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue MOB_DROP_CHANCE;
    public static final ForgeConfigSpec.IntValue MOB_DICE_TIME_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue BLOCK_DROP_CHANCE;
    public static final ForgeConfigSpec.IntValue BLOCK_DICE_TIME_INTERVAL;
    public static final ForgeConfigSpec.DoubleValue CHEST_CHANCE;
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> LOOT_TABLES;

    public static final ForgeConfigSpec.IntValue CLOVER_LUCK_CAP;
    public static final ForgeConfigSpec.DoubleValue MOON_GRAVITY_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue MOON_SHARD_GRAVITY_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue RING_OF_AGILITY_DODGE_CHANCE;
    public static final ForgeConfigSpec.IntValue DIVINE_SHIELD_COOLDOWN;
    public static final ForgeConfigSpec.DoubleValue UNEQUAL_EXCHANGE_STAT_DEBUFF;

    public static final ForgeConfigSpec.DoubleValue PERMAFROST_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue PERMAFROST_ATTACK_SPEED;
    public static final ForgeConfigSpec.IntValue PERMAFROST_ATTACK_MAX_STACKS;
    public static final ForgeConfigSpec.DoubleValue PERMAFROST_ATTACK_REDUCTION_PER_STACK;
    public static final ForgeConfigSpec.IntValue PERMAFROST_ATTACK_DEBUFF_DURATION;
    public static final ForgeConfigSpec.IntValue PERMAFROST_AURA_RADIUS;
    public static final ForgeConfigSpec.DoubleValue PERMAFROST_AURA_REDUCTION_FACTOR;
    public static final ForgeConfigSpec.IntValue PERMAFROST_AURA_DEBUFF_DURATION;

    public static final ForgeConfigSpec.DoubleValue CRUCIBLE_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue CRUCIBLE_ATTACK_SPEED;
    public static final ForgeConfigSpec.IntValue CRUCIBLE_RADIUS;
    public static final ForgeConfigSpec.IntValue CRUCIBLE_LOOK_DURATION;

    public static final ForgeConfigSpec.DoubleValue SOUL_EATER_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SOUL_EATER_ATTACK_SPEED;
    public static final ForgeConfigSpec.DoubleValue SOUL_EATER_HEALTH_PER_KILL;
    public static final ForgeConfigSpec.DoubleValue SOUL_EATER_MAX_HEALTH;
    public static final ForgeConfigSpec.IntValue SOUL_EATER_DURATION;

    /**
     * Written only by the two event handlers and read by revision(); volatile makes a bump made on
     * the thread that delivers config events visible to readers on game threads. It starts at 0,
     * so a reader that sees 0 knows that no load has happened yet.
     */
    private static volatile int revision;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Each push nests the keys defined after it until the matching pop, so this value is
        // stored as dice.mobDropChance. Every push must be popped before build().
        b.push("dice");
        MOB_DROP_CHANCE = b.comment("Chance that a monster killed by a player drops a die")
                .defineInRange("mobDropChance", 0.05, 0.0, 1.0);
        // Ranges up to 100000 minutes, and 0 is the documented value for no limit.
        MOB_DICE_TIME_INTERVAL = b.comment("Minutes of play per die from monsters; 0 removes the limit")
                .defineInRange("mobDiceTimeInterval", 30, 0, 100000);
        BLOCK_DROP_CHANCE = b.comment("Chance that a block broken by a player drops a die")
                .defineInRange("blockDropChance", 0.005, 0.0, 1.0);
        BLOCK_DICE_TIME_INTERVAL = b.comment("Minutes of play per die from blocks; 0 removes the limit")
                .defineInRange("blockDiceTimeInterval", 30, 0, 100000);
        CHEST_CHANCE = b.comment("Chance that a die is in a chest of the listed loot tables")
                .defineInRange("chestChance", 0.2, 0.0, 1.0);
        // The validator accepts only strings made of an optional lowercase namespace and colon
        // followed by a path, so "minecraft:chests/simple_dungeon" and "chests/simple_dungeon"
        // pass, while "Minecraft:Chests" fails on its uppercase letters.
        LOOT_TABLES = b.comment("Loot tables that may hold a die")
                .defineList("lootTables", List.of(
                        "minecraft:chests/simple_dungeon",
                        "minecraft:chests/abandoned_mineshaft",
                        "minecraft:chests/desert_pyramid",
                        "minecraft:chests/village/village_plains_house"),
                        o -> o instanceof String s && s.matches("([a-z0-9_.-]+:)?[a-z0-9_./-]+"));
        b.pop();

        b.push("items");
        CLOVER_LUCK_CAP = b.comment("Most luck that carried Four-Leaf Clovers give")
                .defineInRange("cloverLuckCap", 5, 0, 1024);
        // The lower bound of -0.08 cancels the stated base gravity of 0.08 exactly; the default of
        // -0.06 leaves 0.02, a quarter of normal gravity.
        MOON_GRAVITY_REDUCTION = b.comment("Added to the entity gravity (0.08) while the Moon is held")
                .defineInRange("moonGravityReduction", -0.06, -0.08, 0.0);
        // The default of -0.03 leaves 0.05 of the 0.08 base. It is a milder pull than the Moon's
        // 0.02, within the same -0.08 floor.
        MOON_SHARD_GRAVITY_REDUCTION = b.comment("Added to the entity gravity (0.08) while a Moon Shard is in the hotbar")
                .defineInRange("moonShardGravityReduction", -0.03, -0.08, 0.0);
        RING_OF_AGILITY_DODGE_CHANCE = b.comment("Chance that the Ring of Agility dodges an attack")
                .defineInRange("ringOfAgilityDodgeChance", 0.15, 0.0, 1.0);
        // The default of 200 ticks is 10 seconds at 20 ticks per second; the cap of 72000 is one
        // hour.
        DIVINE_SHIELD_COOLDOWN = b.comment("Ticks after a Divine Shield block before it blocks again")
                .defineInRange("divineShieldCooldown", 200, 0, 72000);
        UNEQUAL_EXCHANGE_STAT_DEBUFF = b.comment("Fraction of each stat Unequal Exchange takes per level")
                .defineInRange("unequalExchangeStatDebuff", 0.25, 0.0, 1.0);
        b.pop();

        b.push("permafrost");
        // Names such as attackDamage repeat in the permafrost, crucibleOfRile and soulEater
        // sections. They stay distinct because each sits under its own pushed path, for example
        // permafrost.attackDamage.
        PERMAFROST_ATTACK_DAMAGE = b.defineInRange("attackDamage", 8.0, 0.0, 1024.0);
        PERMAFROST_ATTACK_SPEED = b.defineInRange("attackSpeed", 1.6, 0.1, 1024.0);
        PERMAFROST_ATTACK_MAX_STACKS = b.defineInRange("attackMaxStacks", 5, 1, 127);
        PERMAFROST_ATTACK_REDUCTION_PER_STACK = b.comment("Movement speed taken per frost stack")
                .defineInRange("attackReductionPerStack", 0.1, 0.0, 1.0);
        PERMAFROST_ATTACK_DEBUFF_DURATION = b.comment("Ticks")
                .defineInRange("attackDebuffDuration", 100, 1, 72000);
        PERMAFROST_AURA_RADIUS = b.defineInRange("auraRadius", 4, 0, 16);
        PERMAFROST_AURA_REDUCTION_FACTOR = b.comment("Movement speed taken by the aura")
                .defineInRange("auraReductionFactor", 0.5, 0.0, 1.0);
        PERMAFROST_AURA_DEBUFF_DURATION = b.comment("Ticks")
                .defineInRange("auraDebuffDuration", 100, 1, 72000);
        b.pop();

        b.push("crucibleOfRile");
        CRUCIBLE_ATTACK_DAMAGE = b.defineInRange("attackDamage", 7.0, 0.0, 1024.0);
        CRUCIBLE_ATTACK_SPEED = b.defineInRange("attackSpeed", 1.6, 0.1, 1024.0);
        CRUCIBLE_RADIUS = b.comment("Players within this many blocks of an attacked holder turn to look at them")
                .defineInRange("radius", 16, 0, 128);
        CRUCIBLE_LOOK_DURATION = b.comment("Ticks")
                .defineInRange("lookDuration", 40, 1, 72000);
        b.pop();

        b.push("soulEater");
        SOUL_EATER_ATTACK_DAMAGE = b.defineInRange("attackDamage", 7.0, 0.0, 1024.0);
        SOUL_EATER_ATTACK_SPEED = b.defineInRange("attackSpeed", 1.6, 0.1, 1024.0);
        SOUL_EATER_HEALTH_PER_KILL = b.defineInRange("healthPerKill", 2.0, 0.0, 1024.0);
        SOUL_EATER_MAX_HEALTH = b.comment("Cap of the max-health bonus")
                .defineInRange("maxHealth", 20.0, 0.0, 1024.0);
        // The cap of 1728000 ticks is 24 hours at 20 ticks per second; the default of 1200 is one
        // minute.
        SOUL_EATER_DURATION = b.comment("Ticks the bonus lasts after the last kill")
                .defineInRange("duration", 1200, 1, 1728000);
        b.pop();

        // Any value defined after this call would not be part of SPEC, so new entries belong above
        // it.
        SPEC = b.build();
    }

    private Config() {
    }

    /**
     * Builds a new unmodifiable set on each call, so duplicate entries collapse to one and an
     * empty list gives an empty set. An entry without a namespace, such as
     * "chests/simple_dungeon", is read by ResourceLocation as minecraft:chests/simple_dungeon. The
     * validator on LOOT_TABLES keeps entries to characters this constructor accepts.
     */
    public static Set<ResourceLocation> lootTables() {
        return LOOT_TABLES.get().stream().map(ResourceLocation::new).collect(Collectors.toUnmodifiableSet());
    }

    /** Grows on every load and reload, so cached values can tell when to refresh. */
    public static int revision() {
        return revision;
    }

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event) {
        // Each event adds exactly one, so a cache holding an older number knows it is stale after
        // the first load and after each reload.
        revision++;
    }

    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading event) {
        revision++;
    }
}
