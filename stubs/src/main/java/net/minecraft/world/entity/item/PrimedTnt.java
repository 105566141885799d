// Stand-in for Minecraft's PrimedTnt: counts its fuse down and explodes (power 4) when it runs out.
package net.minecraft.world.entity.item;

import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
	private int fuse = 80;

	public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) { super(type, level); }

	/**
	 * The owner is dropped here; Minecraft keeps it as the TNT's owner.
	 */
	public PrimedTnt(Level level, double x, double y, double z, @Nullable LivingEntity owner) {
		this(EntityType.f_20515_, level);
		m_6034_(x, y, z);
	}

	public void m_32085_(int f) { fuse = f; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (--fuse > 0) return;
		m_146870_();
		if (!m_9236_().f_46443_) m_9236_().m_255391_(this, m_20185_(), m_20186_(), m_20189_(), 4.0f, false, Level.ExplosionInteraction.TNT);
	}
}
