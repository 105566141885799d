// Stand-in for Minecraft's Items: the vanilla items the mod, its data and the tests name, registered on class init.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these few vanilla items exist in this stub, while Minecraft's Items declares every vanilla
 * item.
 */
public final class Items {
	public static final Item AIR = plain("air"), f_42415_ = plain("diamond"), IRON_INGOT = plain("iron_ingot"),
			GOLD_INGOT = plain("gold_ingot"), BREAD = plain("bread"), APPLE = plain("apple"), f_42517_ = plain("book");
	public static final Item f_42690_ = reg("enchanted_book", new EnchantedBookItem(new Item.Properties().m_41487_(1)));
	public static final Item f_42447_ = single("water_bucket"), MILK_BUCKET = single("milk_bucket"),
			f_42736_ = single("splash_potion"), f_42502_ = single("cake");
	public static final Item DIAMOND_HELMET = worn("diamond_helmet", 363), DIAMOND_CHESTPLATE = worn("diamond_chestplate", 528);

	private static Item plain(String id) { return reg(id, new Item(new Item.Properties())); }
	private static Item single(String id) { return reg(id, new Item(new Item.Properties().m_41487_(1))); }
	private static Item worn(String id, int durability) { return reg(id, new Item(new Item.Properties().m_41503_(durability))); }

	private static Item reg(String id, Item item) {
		ForgeRegistries.ITEMS.register(id, item);
		return item;
	}
}
