// Stand-in for Minecraft's Tier: durability and attack damage bonus.
package net.minecraft.world.item;

/**
 * Vanilla Tier also gives mining speed, level, enchantability and repair ingredient.
 */
public interface Tier {
	int getUses();
	float getAttackDamageBonus();
}
