// Stand-in for Minecraft's LootTable: named pools rolled in turn.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootTable {
	private final List<LootPool> pools = new ArrayList<>();
	public LootTable(LootPool... pools) { for (LootPool p : pools) addPool(p); }
	/**
	 * Unlike Forge, this stub has no frozen check, so pools can still be added after the table is
	 * finalized.
	 */
	public void addPool(LootPool pool) {
		if (pool.getName() != null && getPool(pool.getName()) != null) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
		pools.add(pool);
	}

	public LootPool getPool(String name) { return pools.stream().filter(p -> name.equals(p.getName())).findFirst().orElse(null); }
	public List<ItemStack> getRandomItems(RandomSource random) {
		List<ItemStack> out = new ArrayList<>();
		for (LootPool p : pools) p.addRandomItems(out::add, random);
		return out;
	}
}
