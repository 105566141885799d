// Stand-in for Minecraft's CompoundTag: an insertion-ordered map of named tags.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();
	public byte getId() { return 10; }
	public boolean m_128441_(String key) { return tags.containsKey(key); }

	/**
	 * A null tag is stored here, while the game throws IllegalArgumentException for it.
	 */
	public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
	public void m_128473_(String key) { tags.remove(key); }
	public void m_128376_(String key, short v) { m_128365_(key, ShortTag.valueOf(v)); }
	public void m_128405_(String key, int v) { m_128365_(key, IntTag.valueOf(v)); }
	public void m_128356_(String key, long v) { m_128365_(key, LongTag.valueOf(v)); }
	public void m_128359_(String key, String v) { m_128365_(key, StringTag.m_129297_(v)); }
	private Number num(String key) { return tags.get(key) instanceof NumericTag n ? n.getAsNumber() : 0; }
	public byte getByte(String key) { return num(key).byteValue(); }
	public int m_128451_(String key) { return num(key).intValue(); }
	public long m_128454_(String key) { return num(key).longValue(); }
	public float m_128457_(String key) { return num(key).floatValue(); }
	public boolean m_128471_(String key) { return getByte(key) != 0; }
	public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.data() : ""; }
	public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public ListTag m_128437_(String key, int type) {
		return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.getElementType() == type) ? l : new ListTag();
	}

	public CompoundTag m_6426_() {
		CompoundTag c = new CompoundTag();
		tags.forEach((k, v) -> c.tags.put(k, v.m_6426_()));
		return c;
	}

	// Deep merge: compounds present on both sides merge, anything else is replaced by a copy.
	public CompoundTag m_128391_(CompoundTag other) {
		other.tags.forEach((k, v) -> {
			if (v instanceof CompoundTag c && tags.get(k) instanceof CompoundTag mine) mine.m_128391_(c);
			else tags.put(k, v.m_6426_());
		});
		return this;
	}

	public String m_7916_() {
		StringJoiner j = new StringJoiner(",", "{", "}");
		// Keys print in insertion order here, while the game's SNBT writer sorts them.
		tags.forEach((k, v) -> j.add((k.matches("[A-Za-z0-9._+-]+") ? k : StringTag.quote(k)) + ":" + v));
		return j.toString();
	}

	public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
	public int hashCode() { return tags.hashCode(); }
	public String toString() { return m_7916_(); }
}
