/*
 * Holds the deferred register of items and the RegistryObject of each entry, which other code uses
 * to compare against the item a player holds or wears. Entries whose behaviour lives elsewhere are
 * built by single() as plain items. Moon, Gravity Core, Giant's Ring and Moai Charm are built that
 * way.
 */
package com.wellevo.enigmaticdice.registry;

import com.wellevo.enigmaticdice.EnigmaticDice;
import com.wellevo.enigmaticdice.item.CrucibleOfRile;
import com.wellevo.enigmaticdice.item.DivineShield;
import com.wellevo.enigmaticdice.item.EnigmaticDie;
import com.wellevo.enigmaticdice.item.FourLeafClover;
import com.wellevo.enigmaticdice.item.MoonShard;
import com.wellevo.enigmaticdice.item.Permafrost;
import com.wellevo.enigmaticdice.item.RingOfAgility;
import com.wellevo.enigmaticdice.item.SoulEater;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    /**
     * This register is attached to the mod bus in the EnigmaticDice constructor. The get() of each
     * RegistryObject below returns the item only once registration has run.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, EnigmaticDice.MODID);

    public static final RegistryObject<Item> ENIGMATIC_DIE = ITEMS.register("enigmatic_die",
            () -> new EnigmaticDie(new Item.Properties()));
    public static final RegistryObject<Item> FOUR_LEAF_CLOVER = ITEMS.register("four_leaf_clover",
            () -> new FourLeafClover(new Item.Properties()));
    /**
     * A plain item with no behaviour of its own. Other code recognises it by identity, as
     * DoubleJumpPacket does with GRAVITY_CORE.get() through Combat.isWearing.
     */
    public static final RegistryObject<Item> MOON = ITEMS.register("moon", ModItems::single);
    public static final RegistryObject<Item> MOON_SHARD = ITEMS.register("moon_shard",
            () -> new MoonShard(new Item.Properties()));
    public static final RegistryObject<Item> GRAVITY_CORE = ITEMS.register("gravity_core", ModItems::single);
    /**
     * Uses the same m_41487_(1) property call as single(), but on the item's own class.
     */
    public static final RegistryObject<Item> RING_OF_AGILITY = ITEMS.register("ring_of_agility",
            () -> new RingOfAgility(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> DIVINE_SHIELD = ITEMS.register("divine_shield",
            () -> new DivineShield(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> GIANTS_RING = ITEMS.register("giants_ring", ModItems::single);
    public static final RegistryObject<Item> MOAI_CHARM = ITEMS.register("moai_charm", ModItems::single);
    /**
     * The three swords share the m_41486_() property call, which no other item here uses.
     */
    public static final RegistryObject<Item> PERMAFROST = ITEMS.register("permafrost",
            () -> new Permafrost(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> CRUCIBLE_OF_RILE = ITEMS.register("crucible_of_rile",
            () -> new CrucibleOfRile(new Item.Properties().m_41486_()));
    public static final RegistryObject<Item> SOUL_EATER = ITEMS.register("soul_eater",
            () -> new SoulEater(new Item.Properties().m_41486_()));

    private ModItems() {
    }

    /**
     * Returns a new Item on every call, so each registry entry built with it is a distinct object
     * that identity checks can tell apart.
     */
    private static Item single() {
        return new Item(new Item.Properties().m_41487_(1));
    }
}
