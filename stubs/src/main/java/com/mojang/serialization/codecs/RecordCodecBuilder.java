// Stand-in for DataFixerUpper's RecordCodecBuilder: decodes every field of one JSON object, joining all field errors.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

// Instance is not generic here, so mapCodec(...) infers its type from the lambda even as a call receiver.
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
	final MapCodec<F> codec;
	public RecordCodecBuilder(MapCodec<F> codec) { this.codec = codec; }
	public static <O> MapCodec<O> mapCodec(Function<Instance, ? extends RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance()).codec; }
	public static <O> Codec<O> create(Function<Instance, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

	/**
	 * Only groups of 1 to 7 and of 16 fields exist here, whereas DataFixerUpper's Instance has a
	 * group overload for every count from 1 to 16.
	 */
	public static final class Instance {
		public <A> P1<A> group(RecordCodecBuilder<?, A> a) { return new P1<>(a); }
		public <A,B> P2<A,B> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b) { return new P2<>(a,b); }
		public <A,B,C> P3<A,B,C> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b, RecordCodecBuilder<?, C> c) { return new P3<>(a,b,c); }
		public <A,B,C,D> P4<A,B,C,D> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b, RecordCodecBuilder<?, C> c, RecordCodecBuilder<?, D> d) { return new P4<>(a,b,c,d); }
		public <A,B,C,D,E> P5<A,B,C,D,E> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b, RecordCodecBuilder<?, C> c, RecordCodecBuilder<?, D> d, RecordCodecBuilder<?, E> e) { return new P5<>(a,b,c,d,e); }
		public <A,B,C,D,E,F> P6<A,B,C,D,E,F> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b, RecordCodecBuilder<?, C> c, RecordCodecBuilder<?, D> d, RecordCodecBuilder<?, E> e, RecordCodecBuilder<?, F> f) { return new P6<>(a,b,c,d,e,f); }
		public <A,B,C,D,E,F,G> P7<A,B,C,D,E,F,G> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b, RecordCodecBuilder<?, C> c, RecordCodecBuilder<?, D> d, RecordCodecBuilder<?, E> e, RecordCodecBuilder<?, F> f, RecordCodecBuilder<?, G> g) { return new P7<>(a,b,c,d,e,f,g); }
		public <A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P> P16<A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P> group(RecordCodecBuilder<?, A> a, RecordCodecBuilder<?, B> b, RecordCodecBuilder<?, C> c, RecordCodecBuilder<?, D> d, RecordCodecBuilder<?, E> e, RecordCodecBuilder<?, F> f, RecordCodecBuilder<?, G> g, RecordCodecBuilder<?, H> h, RecordCodecBuilder<?, I> i, RecordCodecBuilder<?, J> j, RecordCodecBuilder<?, K> k, RecordCodecBuilder<?, L> l, RecordCodecBuilder<?, M> m, RecordCodecBuilder<?, N> n, RecordCodecBuilder<?, O> o, RecordCodecBuilder<?, P> p) { return new P16<>(a,b,c,d,e,f,g,h,i,j,k,l,m,n,o,p); }
	}

	interface Fields {
		RecordCodecBuilder<?, ?>[] fields();
		default <R> RecordCodecBuilder<R, R> make(Function<Object[], R> f) {
			return new RecordCodecBuilder<>(obj -> DataResult.all(Arrays.stream(fields()).map(b -> b.codec.read(obj)).toList()).map(l -> f.apply(l.toArray())));
		}
	}

	public record P1<A>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function<A,R> f) { return make(v -> f.apply((A)v[0])); }
	}
	public record P2<A,B>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, BiFunction<A,B,R> f) { return make(v -> f.apply((A)v[0],(B)v[1])); }
	}
	public record P3<A,B,C>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function3<A,B,C,R> f) { return make(v -> f.apply((A)v[0],(B)v[1],(C)v[2])); }
	}
	public record P4<A,B,C,D>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function4<A,B,C,D,R> f) { return make(v -> f.apply((A)v[0],(B)v[1],(C)v[2],(D)v[3])); }
	}
	public record P5<A,B,C,D,E>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function5<A,B,C,D,E,R> f) { return make(v -> f.apply((A)v[0],(B)v[1],(C)v[2],(D)v[3],(E)v[4])); }
	}
	public record P6<A,B,C,D,E,F>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function6<A,B,C,D,E,F,R> f) { return make(v -> f.apply((A)v[0],(B)v[1],(C)v[2],(D)v[3],(E)v[4],(F)v[5])); }
	}
	public record P7<A,B,C,D,E,F,G>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function7<A,B,C,D,E,F,G,R> f) { return make(v -> f.apply((A)v[0],(B)v[1],(C)v[2],(D)v[3],(E)v[4],(F)v[5],(G)v[6])); }
	}
	public record P16<A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P>(RecordCodecBuilder<?, ?>... fields) implements Fields {
		public <R> RecordCodecBuilder<R, R> apply(Instance i, Function16<A,B,C,D,E,F,G,H,I,J,K,L,M,N,O,P,R> f) { return make(v -> f.apply((A)v[0],(B)v[1],(C)v[2],(D)v[3],(E)v[4],(F)v[5],(G)v[6],(H)v[7],(I)v[8],(J)v[9],(K)v[10],(L)v[11],(M)v[12],(N)v[13],(O)v[14],(P)v[15])); }
	}
}
