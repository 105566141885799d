// Stand-in for Minecraft's LootPool: chance conditions, rolls and equally weighted item entries.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.*;

public record LootPool(String getName, ConstantValue rolls, List<LootItem> entries, List<LootItemRandomChanceCondition> conditions) {
	public static Builder m_79043_() { return new Builder(); }
	public void addRandomItems(Consumer<ItemStack> out, RandomSource random) {
		if (entries.isEmpty() || !conditions.stream().allMatch(c -> c.test(random))) return;
		// Every roll here picks an entry with equal chance, unlike Minecraft, where entries carry
		// weights and quality, and bonus rolls and pool functions also apply.
		for (int i = rolls.getInt(random); i > 0; i--) out.accept(new ItemStack(entries.get(random.m_188503_(entries.size())).item()));
	}

	public static class Builder {
		private String name;
		private ConstantValue rolls = ConstantValue.m_165692_(1);
		private final List<LootItem> entries = new ArrayList<>();
		private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();
		public Builder name(String name) { this.name = name; return this; }
		public Builder m_165133_(ConstantValue rolls) { this.rolls = rolls; return this; }
		public Builder m_79076_(LootItem entry) { entries.add(entry); return this; }
		public Builder m_79080_(LootItemRandomChanceCondition condition) { conditions.add(condition); return this; }
		public LootPool m_79082_() { return new LootPool(name, rolls, List.copyOf(entries), List.copyOf(conditions)); }
	}
}
