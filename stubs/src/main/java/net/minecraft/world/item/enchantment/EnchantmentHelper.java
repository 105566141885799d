// Stand-in for Minecraft's EnchantmentHelper: a stack's enchantment list of {id, lvl} entries, read and written.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class EnchantmentHelper {
	// Enchanted books keep theirs under StoredEnchantments.
	private static String key(ItemStack stack) { return stack.m_150930_(Items.f_42690_) ? "StoredEnchantments" : "Enchantments"; }

	public static Map<Enchantment, Integer> m_44831_(ItemStack stack) { return read(stack, key(stack)); }

	public static void m_44865_(Map<Enchantment, Integer> map, ItemStack stack) {
		if (!map.isEmpty()) stack.m_41784_().m_128365_(key(stack), write(map));
		else if (stack.m_41782_()) stack.m_41783_().m_128473_(key(stack));
	}

	// Ids no longer registered are skipped.
	public static Map<Enchantment, Integer> read(ItemStack stack, String key) {
		Map<Enchantment, Integer> map = new LinkedHashMap<>();
		ListTag list = stack.m_41782_() ? stack.m_41783_().m_128437_(key, 10) : new ListTag();
		for (int i = 0; i < list.size(); i++) {
			CompoundTag c = list.m_128728_(i);
			ResourceLocation id = ResourceLocation.tryParse(c.m_128461_("id"));
			Enchantment e = id == null ? null : ForgeRegistries.ENCHANTMENTS.getValue(id);
			// The stored level is kept as it is here, while Minecraft clamps a read level to
			// between 0 and 255.
			if (e != null) map.put(e, c.m_128451_("lvl"));
		}
		return map;
	}

	public static ListTag write(Map<Enchantment, Integer> map) {
		ListTag list = new ListTag();
		map.forEach((e, lvl) -> {
			CompoundTag c = new CompoundTag();
			c.m_128359_("id", String.valueOf(ForgeRegistries.ENCHANTMENTS.getKey(e)));
			c.m_128376_("lvl", lvl.shortValue());
			list.add(c);
		});
		return list;
	}
}
