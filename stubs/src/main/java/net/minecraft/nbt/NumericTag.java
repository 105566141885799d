// Stand-in for Minecraft's NumericTag: an immutable number of one NBT type (1 byte .. 6 double).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	private final byte id;
	private final Number value;
	NumericTag(int id, Number value) { this.id = (byte) id; this.value = value; }
	public byte getId() { return id; }
	public Number getAsNumber() { return value; }
	public NumericTag m_6426_() { return this; }
	public String m_7916_() { return value + "bs Lfd".substring(id - 1, id).trim(); }
	public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
	public int hashCode() { return value.hashCode(); }
	public String toString() { return m_7916_(); }
}
