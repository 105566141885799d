// Stand-in for Minecraft's Enchantment: a registered id with a maximum level, no effects of its own.
package net.minecraft.world.item.enchantment;

public class Enchantment {
	private final int maxLevel;

	/**
	 * There is no getMaxLevel as in vanilla, so maxLevel cannot be read.
	 */
	public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
}
