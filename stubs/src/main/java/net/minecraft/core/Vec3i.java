// Stand-in for Minecraft's Vec3i: an integer vector.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.List;
import net.minecraft.world.phys.Vec3;

public class Vec3i {
	public static final Codec<Vec3i> f_123287_ = Codec.INT.listOf().comapFlatMap(l -> l.size() == 3
			? DataResult.success(new Vec3i(l.get(0), l.get(1), l.get(2))) : DataResult.<Vec3i>error(() -> "Expected 3 coordinates, got " + l), v -> List.of(v.x, v.y, v.z));
	protected int x, y, z;
	public Vec3i(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
	public int m_123341_() { return x; }
	public int m_123342_() { return y; }
	public int m_123343_() { return z; }

	public boolean m_203195_(Vec3 p, double distance) {
		double dx = x + 0.5 - p.x(), dy = y + 0.5 - p.y(), dz = z + 0.5 - p.z();
		return dx * dx + dy * dy + dz * dz < distance * distance;
	}

	public boolean equals(Object o) { return o instanceof Vec3i v && x == v.x && y == v.y && z == v.z; }
	public int hashCode() { return (y + z * 31) * 31 + x; }
	public String toString() { return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
