// Stand-in for Forge's ForgeConfigSpec: typed values kept in memory, starting at their defaults, checked on set.
package net.minecraftforge.common;

import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
	public static class Builder {
		private final List<String> path = new ArrayList<>();
		/**
		 * The comment lines are dropped here, unlike Forge, which writes them into the config
		 * file.
		 */
		public Builder comment(String... lines) { return this; }
		public Builder push(String name) { path.add(name); return this; }
		public Builder pop() { path.remove(path.size() - 1); return this; }
		private <V extends ConfigValue<?>> V add(String name, V v) {
			ConfigValue<?> c = v;
			c.path.addAll(path);
			c.path.add(name);
			return v;
		}
		public IntValue defineInRange(String name, int def, int min, int max) { return add(name, new IntValue(def, range(Integer.class, min, max))); }
		public DoubleValue defineInRange(String name, double def, double min, double max) { return add(name, new DoubleValue(def, range(Double.class, min, max))); }
		public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> element) {
			return add(name, new ConfigValue<>(def, v -> v instanceof List<?> l && l.stream().allMatch(element)));
		}
		public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
		private static <N extends Comparable<N>> Predicate<Object> range(Class<N> type, N min, N max) {
			return v -> type.isInstance(v) && type.cast(v).compareTo(min) >= 0 && type.cast(v).compareTo(max) <= 0;
		}
	}
	public static class ConfigValue<T> implements Supplier<T> {
		private final List<String> path = new ArrayList<>();
		private final Predicate<Object> valid;
		private T value;
		ConfigValue(T def, Predicate<Object> valid) { this.valid = valid; value = def; }
		public T get() { return value; }
		public void set(T v) {
			// Here a value that fails the range or list check is rejected at once, while Forge's
			// set stores it and leaves checking to config correction.
			if (!valid.test(v)) throw new IllegalArgumentException("Invalid value for " + String.join(".", path) + ": " + v);
			value = v;
		}
	}
	public static class IntValue extends ConfigValue<Integer> { IntValue(int def, Predicate<Object> ok) { super(def, ok); } }
	public static class DoubleValue extends ConfigValue<Double> { DoubleValue(double def, Predicate<Object> ok) { super(def, ok); } }
}
