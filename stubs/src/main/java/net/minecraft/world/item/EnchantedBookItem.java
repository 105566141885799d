// Stand-in for Minecraft's EnchantedBookItem: stores enchantments under StoredEnchantments, always glints.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.world.item.enchantment.*;

public class EnchantedBookItem extends Item {
	public EnchantedBookItem(Item.Properties p) { super(p); }

	@Override public boolean m_5812_(ItemStack stack) { return true; }

	// The same enchantment already stored keeps the higher of the two levels.
	public static void m_41153_(ItemStack stack, EnchantmentInstance inst) {
		Map<Enchantment, Integer> map = EnchantmentHelper.read(stack, "StoredEnchantments");
		map.merge(inst.enchantment, inst.level, Math::max);
		stack.m_41784_().m_128365_("StoredEnchantments", EnchantmentHelper.write(map));
	}
}
