// Stand-in for Minecraft's NBT Tag; toString and getAsString give SNBT (a StringTag's getAsString is its raw text).
package net.minecraft.nbt;

public interface Tag {
	byte getId();
	String m_7916_();
	Tag m_6426_();
}
