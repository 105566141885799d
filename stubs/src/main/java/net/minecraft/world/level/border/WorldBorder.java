// Stand-in for Minecraft's WorldBorder: a square of a size around a centre, set by the host.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
	private double size = 5.9999968E7, x, z;
	public double m_61959_() { return size; }
	public double m_6347_() { return x; }
	public double m_6345_() { return z; }
	public void setSize(double size) { this.size = size; }
	public void setCenter(double x, double z) { this.x = x; this.z = z; }
	public boolean isWithinBounds(BlockPos p) { return Math.abs(p.m_123341_() + 0.5 - x) < size / 2 && Math.abs(p.m_123343_() + 0.5 - z) < size / 2; }
}
