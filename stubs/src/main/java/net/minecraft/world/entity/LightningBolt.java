// Stand-in for Minecraft's LightningBolt: on its first tick strikes living entities nearby unless visual only; gone after 3 ticks.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.ForgeEventFactory;

public class LightningBolt extends Entity {
	private boolean visualOnly;
	private int life;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

	public void m_20874_(boolean v) { visualOnly = v; }
	public boolean isVisualOnly() { return visualOnly; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		// No fire is lit here; Minecraft's bolt sets blocks around its strike point alight.
		if (life++ == 0 && !visualOnly && m_9236_() instanceof ServerLevel level) {
			double x = m_20185_(), y = m_20186_(), z = m_20189_();
			for (Entity e : level.m_6249_(this, new AABB(x - 3, y - 3, z - 3, x + 3, y + 9, z + 3), Entity::m_6084_)) {
				if (!ForgeEventFactory.onEntityStruckByLightning(e, this)) e.m_8038_(level, this);
			}
		}
		if (life >= 3) m_146870_();
	}
}
