// Stand-in for Forge's LazyOptional: an optional whose value comes from a supplier when asked.
package net.minecraftforge.common.util;

import java.util.function.*;

public final class LazyOptional<T> {
	/**
	 * The supplier runs again on every read, unlike Forge, which resolves it once and caches the
	 * result.
	 */
	private final Supplier<? extends T> supplier;
	private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }
	public static <T> LazyOptional<T> of(Supplier<? extends T> supplier) { return new LazyOptional<>(supplier); }
	public static <T> LazyOptional<T> empty() { return new LazyOptional<>(() -> null); }
	public void ifPresent(Consumer<? super T> c) { T v = supplier.get(); if (v != null) c.accept(v); }
	public <U> LazyOptional<U> map(Function<? super T, ? extends U> f) { return of(() -> { T v = supplier.get(); return v == null ? null : f.apply(v); }); }
	public T orElse(T other) { T v = supplier.get(); return v != null ? v : other; }
}
