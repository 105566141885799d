// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

public record StringTag(String data) implements Tag {
	public static StringTag m_129297_(String s) { return new StringTag(s); }
	public byte getId() { return 8; }
	public String m_7916_() { return data; }
	public StringTag m_6426_() { return this; }
	public String toString() { return quote(data); }
	/**
	 * The game single-quotes text that holds a double quote.
	 */
	static String quote(String s) { return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
