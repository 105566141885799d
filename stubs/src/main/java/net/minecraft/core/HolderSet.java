// Stand-in for Minecraft's HolderSet: a fixed list of holders.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	Stream<Holder<T>> stream();
	int size();
	boolean contains(Holder<T> holder);

	@SafeVarargs
	static <T> Direct<T> m_205809_(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

	record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
		public Stream<Holder<T>> stream() { return contents.stream(); }

		public int size() { return contents.size(); }

		public boolean contains(Holder<T> holder) { return contents.contains(holder); }

		public Iterator<Holder<T>> iterator() { return contents.iterator(); }
	}
}
