// Stand-in for Minecraft's Stat: one statistic, a value of a stat type; its value must be registered.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
	public Stat {
		if (type.getRegistry().getKey(value) == null) throw new IllegalStateException("Unregistered statistic: " + value);
	}
}
