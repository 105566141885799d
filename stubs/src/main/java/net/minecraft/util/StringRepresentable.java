// Stand-in for Minecraft's StringRepresentable: enums with a serialized name and a codec over it.
package net.minecraft.util;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.Supplier;

public interface StringRepresentable {
	String m_7912_();

	static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
		Map<String, E> byName = new HashMap<>();
		for (E e : values.get()) byName.put(e.m_7912_(), e);
		return Codec.STRING.comapFlatMap(s -> byName.containsKey(s) ? DataResult.success(byName.get(s))
				: DataResult.<E>error(() -> "Unknown element name: " + s), E::m_7912_);
	}
}
