// Stand-in for DataFixerUpper's MapCodec: reads fields of one JSON object; encoding is not supported.
package com.mojang.serialization;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
	DataResult<A> read(JsonObject obj);

	default Codec<A> codec() { return j -> j.isJsonObject() ? read(j.getAsJsonObject()) : DataResult.error(() -> "Not a JSON object: " + j); }

	default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }

	default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return o -> read(o).map(to); }

	default <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
		return o -> read(o).flatMap(a -> to.apply(a).<S>map(s -> s));
	}
}
