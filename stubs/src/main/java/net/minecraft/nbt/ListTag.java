// Stand-in for Minecraft's ListTag: a list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * This list accepts mixed element types, which the game's ListTag refuses to add.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
	public byte getId() { return 9; }
	public int getElementType() { return isEmpty() ? 0 : get(0).getId(); }
	public CompoundTag m_128728_(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }

	public ListTag m_6426_() {
		ListTag l = new ListTag();
		forEach(t -> l.add(t.m_6426_()));
		return l;
	}

	public String m_7916_() { return stream().map(Object::toString).collect(Collectors.joining(",", "[", "]")); }
	public String toString() { return m_7916_(); }
}
