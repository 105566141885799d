// Stand-in for Minecraft's Stat: one statistic, a value of a stat type; its value must be registered.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stat<T> {
	private final StatType<T> type;
	private final T value;
	private final StatFormatter formatter;
	private final ResourceLocation key;

	Stat(StatType<T> type, T value, StatFormatter formatter) {
		this.type = type; this.value = value; this.formatter = formatter;
		key = type.getRegistry().getKey(value);
		if (key == null) throw new IllegalStateException("Unregistered statistic: " + value);
	}

	public StatType<T> getType() { return type; }
	public T getValue() { return value; }
	public ResourceLocation key() { return key; }
	public String getDescriptionId() { return "stat." + key.m_135827_() + "." + key.m_135815_(); }
	@Override public boolean equals(Object o) { return o instanceof Stat<?> s && s.type == type && s.value.equals(value); }
	@Override public int hashCode() { return value.hashCode(); }
}
