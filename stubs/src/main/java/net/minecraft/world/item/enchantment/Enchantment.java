// Stand-in for Minecraft's Enchantment: a registered id with a maximum level, no effects of its own.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Enchantment {
	private final int maxLevel;

	public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }

	public int getMaxLevel() { return maxLevel; }

	public String getDescriptionId() {
		ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(this);
		return id == null ? "enchantment.unregistered" : "enchantment." + id.m_135827_() + "." + id.m_135815_();
	}
}
