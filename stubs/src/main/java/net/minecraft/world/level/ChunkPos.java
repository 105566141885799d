// Stand-in for Minecraft's ChunkPos: a chunk's x/z and its packed long.
package net.minecraft.world.level;

import net.minecraft.core.*;

public class ChunkPos {
	public final int f_45578_, f_45579_;
	public ChunkPos(int x, int z) { f_45578_ = x; f_45579_ = z; }
	public ChunkPos(BlockPos p) { this(SectionPos.m_123171_(p.m_123341_()), SectionPos.m_123171_(p.m_123343_())); }
	public static long asLong(int x, int z) { return x & 0xFFFFFFFFL | (z & 0xFFFFFFFFL) << 32; }
	public static long m_151388_(BlockPos p) { return asLong(SectionPos.m_123171_(p.m_123341_()), SectionPos.m_123171_(p.m_123343_())); }
	public long m_45588_() { return asLong(f_45578_, f_45579_); }
	public boolean equals(Object o) { return o instanceof ChunkPos c && c.f_45578_ == f_45578_ && c.f_45579_ == f_45579_; }
	/**
	 * This stub hashes the packed long, while Minecraft's ChunkPos mixes x and z with its own
	 * formula.
	 */
	public int hashCode() { return Long.hashCode(m_45588_()); }
	public String toString() { return "[" + f_45578_ + ", " + f_45579_ + "]"; }
}
