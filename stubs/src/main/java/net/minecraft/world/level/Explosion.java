// Stand-in for Minecraft's Explosion: hurts living entities within twice the power, less with distance, and clears breakable blocks within the power.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Explosion {
	private final Level level;
	@Nullable private final Entity source;
	private final double x, y, z;
	private final float power;
	private final boolean fire, blocks;
	public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float power, boolean fire, Level.ExplosionInteraction interaction) {
		this.level = level; this.source = source; this.x = x; this.y = y; this.z = z; this.power = power; this.fire = fire;
		blocks = interaction != Level.ExplosionInteraction.NONE;
	}

	/**
	 * Unlike Minecraft, this stub casts no rays, and neither cover nor blast resistance counts:
	 * damage falls off linearly with distance, blocks break in a sphere, and nothing drops or is
	 * knocked back.
	 */
	public void explode() {
		double reach = power * 2.0;
		for (LivingEntity e : level.m_6443_(LivingEntity.class, new AABB(x, y, z, x, y, z).m_82400_(reach), LivingEntity::m_6084_)) {
			double d = Math.sqrt(Math.pow(e.m_20185_() - x, 2) + Math.pow(e.m_20186_() - y, 2) + Math.pow(e.m_20189_() - z, 2));
			if (d < reach) e.m_6469_(level.damageSources().explosion(source), (float) ((1 - d / reach) * 7 * reach + 1));
		}
		int r = (int) power;
		BlockPos c = BlockPos.m_274561_(x, y, z);
		for (BlockPos p : BlockPos.m_121940_(c.m_7918_(-r, -r, -r), c.m_7918_(r, r, r))) {
			int dx = p.m_123341_() - c.m_123341_(), dy = p.m_123342_() - c.m_123342_(), dz = p.m_123343_() - c.m_123343_();
			if (dx * dx + dy * dy + dz * dz > power * power) continue;
			BlockState s = level.m_8055_(p);
			// Fluids resist blasts; fire lands on a third of the open spots above solid ground.
			if (blocks && !s.isAir() && s.m_60800_(level, p) >= 0 && s.m_60819_().m_76178_()) level.m_46597_(p, Blocks.f_50016_.m_49966_());
			else if (fire && s.isAir() && level.m_8055_(p.m_7495_()).isSolid() && level.f_46441_.m_188503_(3) == 0) level.m_46597_(p, Blocks.FIRE.m_49966_());
		}
	}
}
