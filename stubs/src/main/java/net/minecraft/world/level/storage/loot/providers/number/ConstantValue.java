// Stand-in for Minecraft's ConstantValue: always the same number.
package net.minecraft.world.level.storage.loot.providers.number;

import net.minecraft.util.RandomSource;

public record ConstantValue(float value) {
	public static ConstantValue m_165692_(float value) { return new ConstantValue(value); }
	public int getInt(RandomSource random) { return Math.round(value); }
}
