// Stand-in for Minecraft's ItemStack: item, count, NBT tag, custom name and tooltip.
package net.minecraft.world.item;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;
	// The custom name as given; the tag's display.Name holds its plain text.
	private Component name;

	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
	public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
	public boolean m_150930_(Item i) { return m_41720_() == i; }
	public int m_41613_() { return m_41619_() ? 0 : count; }
	public void m_41764_(int n) { count = n; }
	public void m_41769_(int n) { count += n; }
	public void m_41774_(int n) { count -= n; }
	public int m_41741_() { return m_41720_().getMaxStackSize(); }

	public ItemStack m_41777_() { return m_255036_(count); }

	public ItemStack m_255036_(int n) {
		if (m_41619_()) return f_41583_;
		ItemStack c = new ItemStack(item, n);
		c.tag = tag == null ? null : tag.m_6426_();
		c.name = name;
		return c;
	}

	@Nullable public CompoundTag m_41783_() { return tag; }
	public boolean m_41782_() { return tag != null; }
	public void m_41751_(@Nullable CompoundTag t) { tag = t; name = null; }

	public CompoundTag m_41784_() {
		if (tag == null) tag = new CompoundTag();
		return tag;
	}

	public boolean isEnchanted() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }

	// Wear by n ("Damage" tag); worn past its durability the stack loses one item. Creative players cause no wear.
	public void hurtAndBreak(int n, @Nullable LivingEntity holder) {
		if (m_41619_() || !item.isDamageable(this) || holder instanceof Player p && p.m_7500_()) return;
		// Unlike Minecraft, neither the Unbreakable tag nor Unbreaking is checked, so every point
		// of n counts as wear.
		int d = (tag == null ? 0 : tag.m_128451_("Damage")) + n;
		if (d >= item.getMaxDamage()) {
			m_41774_(1);
			d = 0;
		}
		m_41784_().m_128405_("Damage", d);
	}

	public ItemStack m_41714_(@Nullable Component c) {
		CompoundTag display = m_41784_().m_128469_("display");
		name = c;
		if (c == null) display.m_128473_("Name");
		else display.m_128359_("Name", c.getString());
		tag.m_128365_("display", display);
		return this;
	}

	public Component m_41786_() {
		if (name != null) return name;
		if (tag != null && tag.m_128469_("display").m_128441_("Name")) return Component.m_237113_(tag.m_128469_("display").m_128461_("Name"));
		return Component.m_237115_(m_41720_().getDescriptionId());
	}

	// The tooltip as the client builds it: name, the item's lines, then ItemTooltipEvent listeners.
	public List<Component> getTooltipLines(@Nullable Player player) {
		List<Component> lines = new ArrayList<>();
		lines.add(m_41786_());
		// Minecraft also adds enchantment, attribute-modifier and advanced lines; here only the
		// name and the item's own lines come before the event.
		m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, TooltipFlag.NORMAL);
		MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, TooltipFlag.NORMAL));
		return lines;
	}

	public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
		return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
	}
}
