// Stand-in for Minecraft's Mob: a living entity with a target and a persistence flag; no AI.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	@Nullable private LivingEntity target;
	private boolean persistenceRequired;

	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	@Nullable public LivingEntity m_5448_() { return target; }
	public void m_6710_(@Nullable LivingEntity t) { target = t; }
	public void m_21530_() { persistenceRequired = true; }
	public boolean isPersistenceRequired() { return persistenceRequired; }

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (target != null && !target.m_6084_()) target = null;
	}
}
