// Stand-in for DataFixerUpper's Codec: decodes Gson JSON only; encoders passed in are kept unused.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.datafixers.util.Pair;
import java.util.*;
import java.util.function.Function;

@SuppressWarnings("unchecked")
@FunctionalInterface
public interface Codec<A> {
	Codec<String> STRING = j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isString() ? DataResult.success(j.getAsString()) : DataResult.error(() -> "Not a string: " + j);
	Codec<Boolean> BOOL = j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isBoolean() ? DataResult.success(j.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + j);
	Codec<Integer> INT = number(Number::intValue);
	Codec<Float> FLOAT = number(Number::floatValue);
	Codec<Double> DOUBLE = number(Number::doubleValue);

	DataResult<A> read(JsonElement json);

	default DataResult<A> parse(JsonOps ops, JsonElement input) { return read(input); }

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		return o -> o.has(name) && !o.get(name).isJsonNull() ? read(o.get(name)).map(Optional::of).mapError(m -> name + ": " + m) : DataResult.success(Optional.empty());
	}
	default MapCodec<A> optionalFieldOf(String name, A def) { return optionalFieldOf(name).xmap(o -> o.orElse(def), Optional::of); }
	default MapCodec<A> fieldOf(String name) {
		return optionalFieldOf(name).flatXmap(o -> o.isPresent() ? DataResult.success(o.get()) : DataResult.<A>error(() -> "No key " + name), a -> DataResult.success(Optional.of(a)));
	}

	default Codec<List<A>> listOf() {
		return j -> {
			if (!j.isJsonArray()) return DataResult.error(() -> "Not a list: " + j);
			List<DataResult<A>> all = new ArrayList<>();
			j.getAsJsonArray().forEach(e -> all.add(read(e)));
			return DataResult.all(all).map(l -> List.copyOf(l));
		};
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
		return j -> {
			if (!j.isJsonObject()) return DataResult.error(() -> "Not a map: " + j);
			List<DataResult<Pair<K, V>>> all = new ArrayList<>();
			j.getAsJsonObject().entrySet().forEach(e -> all.add(DataResult.all(List.of(keys.read(new JsonPrimitive(e.getKey())), values.read(e.getValue()))).map(kv -> Pair.of((K) kv.get(0), (V) kv.get(1)))));
			// The decoded map is a mutable LinkedHashMap in key order, whereas DataFixerUpper
			// builds an immutable map.
			return DataResult.all(all).map(l -> { Map<K, V> m = new LinkedHashMap<>(); l.forEach(p -> m.put(p.getFirst(), p.getSecond())); return m; });
		};
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		return j -> read(j).flatMap(a -> to.apply(a).<S>map(s -> s));
	}
	default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		return comapFlatMap(to, s -> null);
	}

	static Codec<Integer> intRange(int min, int max) { return range(INT, min, max); }
	static Codec<Float> floatRange(float min, float max) { return range(FLOAT, min, max); }
	static Codec<Double> doubleRange(double min, double max) { return range(DOUBLE, min, max); }

	private static <N> Codec<N> number(Function<Number, N> f) {
		return j -> j.isJsonPrimitive() && j.getAsJsonPrimitive().isNumber() ? DataResult.success(f.apply(j.getAsNumber())) : DataResult.error(() -> "Not a number: " + j);
	}
	private static <N extends Comparable<N>> Codec<N> range(Codec<N> c, N min, N max) {
		return c.flatXmap(v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0 ? DataResult.success(v)
				: DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"), DataResult::success);
	}
}
