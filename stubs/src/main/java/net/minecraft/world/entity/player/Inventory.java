// Stand-in for Minecraft's player Inventory: 36 slots (0-8 hotbar), armour 36-39 (feet to head), off hand 40.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class Inventory {
	private final ItemStack[] items = new ItemStack[41];
	public int selected;

	public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

	public int m_6643_() { return items.length; }
	public ItemStack m_8020_(int i) { return items[i]; }
	public void m_6836_(int i, ItemStack s) { items[i] = s; }
	public ItemStack getSelected() { return items[selected]; }
	public static int slotOf(EquipmentSlot s) { return s == EquipmentSlot.MAINHAND ? -1 : s == EquipmentSlot.OFFHAND ? 40 : 34 + s.ordinal(); }

	// Merges into matching stacks, then fills free main slots; what is placed leaves the given stack.
	public boolean add(ItemStack stack) {
		// Minecraft merges into the selected slot and off hand first; this stub does not.
		for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
			ItemStack s = items[i];
			int n = s.m_41619_() || !ItemStack.isSameItemSameTags(s, stack) ? 0 : Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
			if (n > 0) { s.m_41769_(n); stack.m_41774_(n); }
		}
		for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
			if (!items[i].m_41619_()) continue;
			items[i] = stack.m_41777_();
			stack.m_41764_(0);
		}
		return stack.m_41619_();
	}
}
