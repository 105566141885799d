// Stand-in for Minecraft's Enchantments: the vanilla enchantments the mod's data and tests name, registered on class init.
package net.minecraft.world.item.enchantment;

import net.minecraftforge.registries.ForgeRegistries;

public final class Enchantments {
	public static final Enchantment ALL_DAMAGE_PROTECTION = reg("protection", 4), FIRE_PROTECTION = reg("fire_protection", 4),
			FALL_PROTECTION = reg("feather_falling", 4), SHARPNESS = reg("sharpness", 5), BLOCK_EFFICIENCY = reg("efficiency", 5),
			UNBREAKING = reg("unbreaking", 3), MENDING = reg("mending", 1);

	private static Enchantment reg(String id, int maxLevel) {
		Enchantment e = new Enchantment(maxLevel);
		ForgeRegistries.ENCHANTMENTS.register(id, e);
		return e;
	}
}
