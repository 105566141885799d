// Stand-in for Minecraft's SectionPos: block/section coordinate conversion only.
package net.minecraft.core;

public final class SectionPos {
	public static int m_123171_(int block) { return block >> 4; }
	public static int m_175554_(int section, int offset) { return (section << 4) + offset; }
}
