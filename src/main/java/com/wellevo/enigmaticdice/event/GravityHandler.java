package com.wellevo.enigmaticdice.event;

import com.wellevo.enigmaticdice.Config;
import com.wellevo.enigmaticdice.registry.ModItems;
import com.wellevo.enigmaticdice.util.Combat;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeMod;

/**
 * Applies the gravity reduction of the Moon family ({@link ModItems#MOON Moon},
 * {@link ModItems#MOON_SHARD Moon Shard}).
 *
 * <p>The Moon reduces the entity gravity attribute while held and not crouching. A Moon Shard in
 * the hotbar or offhand does so while not crouching; with a Gravity Core worn, crouching mid-air
 * suppresses it until the player lands.
 */
final class GravityHandler {

    private static final UUID MOON_ID = UUID.fromString("1fa5c3f2-4e37-44e2-a618-d747870fbd05");
    private static final UUID SHARD_ID = UUID.fromString("205dfaf9-1a96-4005-9a30-5d736a87c9b4");

    /** Players whose shard is suppressed until landing, tracked separately per logical side. */
    private static final Set<Player> CLIENT_SUPPRESSED = Collections.newSetFromMap(new WeakHashMap<>());
    private static final Set<Player> SERVER_SUPPRESSED = Collections.newSetFromMap(new WeakHashMap<>());

    private GravityHandler() {
    }

    static void tick(Player player) {
        var gravity = player.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        if (gravity == null) return;

        boolean crouching = player.m_6144_();
        boolean moonHeld = isHeld(player, ModItems.MOON.get());
        // A held Moon takes precedence; the shard modifier is never active at the same time as the
        // Moon's.
        boolean shardSlotted = !moonHeld && hasInHotbar(player, ModItems.MOON_SHARD.get());

        boolean shardBoostActive = false;
        if (shardSlotted) {
            if (Combat.isWearing(player, ModItems.GRAVITY_CORE.get())) {
                // With a Gravity Core, crouching mid-air suppresses the shard until landing
                var set = player.m_9236_().f_46443_ ? CLIENT_SUPPRESSED : SERVER_SUPPRESSED;
                // Landing clears suppression before crouching is checked, so crouching on the
                // ground does not suppress the shard.
                if (player.m_20096_()) {
                    set.remove(player);
                } else if (crouching) {
                    set.add(player);
                }
                // Once suppressed, releasing crouch mid-air does not restore the shard until the
                // player lands.
                shardBoostActive = !set.contains(player);
            } else {
                // Without one, the shard works while not crouching
                shardBoostActive = !crouching;
            }
        }

        // Both modifiers are updated every tick so a deactivated one is removed promptly.
        apply(gravity, MOON_ID, "Moon gravity reduction", moonHeld && !crouching,
                Config.MOON_GRAVITY_REDUCTION.get());
        apply(gravity, SHARD_ID, "MoonShard gravity reduction", shardBoostActive,
                Config.MOON_SHARD_GRAVITY_REDUCTION.get());
    }

    /** Whether fall damage is negated by the Moon family. */
    static boolean negatesFall(Player player) {
        // Fall damage is negated whenever either item is in the hotbar or offhand, whether or not
        // the player is crouching.
        return hasInHotbar(player, ModItems.MOON_SHARD.get()) || hasInHotbar(player, ModItems.MOON.get());
    }

    private static boolean isHeld(Player player, Item item) {
        return player.m_21205_().m_150930_(item) || player.m_21206_().m_150930_(item);
    }

    /** Checks the offhand and the nine hotbar slots. */
    private static boolean hasInHotbar(Player player, Item item) {
        if (player.m_21206_().m_150930_(item)) return true;
        for (int i = 0; i < 9; i++) {
            if (player.m_150109_().m_8020_(i).m_150930_(item)) return true;
        }
        return false;
    }

    private static void apply(AttributeInstance gravity, UUID id, String name, boolean active, double amount) {
        AttributeModifier existing = gravity.m_22111_(id);
        if (!active) {
            if (existing != null) gravity.m_22120_(id);
            return;
        }
        // An unchanged modifier is kept, so the attribute is not rebuilt each tick; a changed
        // config amount causes replacement.
        if (existing != null && existing.m_22218_() == amount) return;
        // The old modifier must be removed first, since a second modifier with the same id cannot
        // be added.
        if (existing != null) gravity.m_22120_(id);
        gravity.m_22118_(new AttributeModifier(id, name, amount, AttributeModifier.Operation.ADDITION));
    }
}
