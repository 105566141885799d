// Stand-in for DataFixerUpper's DataResult: a value or an error message (no partial results).
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public final class DataResult<R> {
	private final R value;
	private final Supplier<String> error;

	private DataResult(R value, Supplier<String> error) { this.value = value; this.error = error; }
	public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null); }
	public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message); }

	public <T> DataResult<T> map(Function<? super R, ? extends T> f) { return error == null ? success(f.apply(value)) : error(error); }
	public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) { return error == null ? f.apply(value) : error(error); }
	public DataResult<R> mapError(UnaryOperator<String> f) { return error == null ? this : error(() -> f.apply(error.get())); }

	/**
	 * allowPartial has no effect, as no partial value is kept; DataFixerUpper would return the
	 * partial value.
	 */
	public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
		if (error == null) return value;
		String m = error.get();
		onError.accept(m);
		throw new RuntimeException(m);
	}

	// Plain: all values, or every error joined with "; ".
	public static <R> DataResult<List<R>> all(List<? extends DataResult<? extends R>> results) {
		List<R> out = new ArrayList<>();
		List<String> errors = new ArrayList<>();
		for (DataResult<? extends R> r : results) {
			if (r.error == null) out.add(r.value); else errors.add(r.error.get());
		}
		return errors.isEmpty() ? success(out) : error(() -> String.join("; ", errors));
	}
}
