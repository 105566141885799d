// Stand-in for Forge's MobEffectEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public abstract class MobEffectEvent extends LivingEvent {
	private final MobEffectInstance effect;
	protected MobEffectEvent(LivingEntity entity, MobEffectInstance effect) { super(entity); this.effect = effect; }
	public MobEffectInstance getEffectInstance() { return effect; }
	public static class Expired extends MobEffectEvent {
		public Expired(LivingEntity entity, MobEffectInstance effect) { super(entity, effect); }
	}
}
