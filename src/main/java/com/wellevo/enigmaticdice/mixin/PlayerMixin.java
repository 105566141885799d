package com.wellevo.enigmaticdice.mixin;

import com.wellevo.enigmaticdice.Config;
import com.wellevo.enigmaticdice.item.Permafrost;
import com.wellevo.enigmaticdice.registry.ModEffects;
import com.wellevo.enigmaticdice.util.SizeScaled;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Player-specific behaviour:
 * <ul>
 *   <li>shrink/grow size scaling — resize the player's hitbox and shift the eye point so the
 *       camera drops/raises with the body;</li>
 *   <li>Permafrost flight — reduce flying speed under the frost effects and block elytra gliding
 *       while frozen solid;</li>
 *   <li>legacy flight-speed restore — adds any flying-speed reduction stored under the old
 *       persistent-data keys back to {@code abilities.flyingSpeed} and removes those keys.</li>
 * </ul>
 */
@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity {

	/** Legacy persistent-data key for the stored stacks flying-speed reduction. */
	@Unique
	private static final String PERMAFROST_STACKS_FLY_SPEED_REDUCTION = "PermafrostStacksFlySpeedReduction";
	/** Legacy persistent-data key for the stored aura flying-speed reduction. */
	@Unique
	private static final String PERMAFROST_AURA_FLY_SPEED_REDUCTION = "PermafrostAuraFlySpeedReduction";

	/**
	 * This is the player's own abilities object. Flight-state checks and the legacy speed restore
	 * read and write through it.
	 */
	@Shadow
	@Final
	private Abilities f_36077_;

	protected PlayerMixin(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	/** Shrink/grow the player's hitbox to match the active size scale. */
	@Inject(method = "getDimensions", at = @At("RETURN"), cancellable = true)
	private void enigmaticdice$scaleDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
		// For players this runs alongside the LivingEntity dimension hook. Both read the same
		// stored scale.
		float scale = ((SizeScaled) this).enigmaticdice$getScale();
		if (scale != 1.0F) {
			cir.setReturnValue(cir.getReturnValue().m_20388_(scale));
		}
	}

	/** Shift the eye point to match the resized body, so the camera drops/raises while shrunk/grown. */
	@Inject(method = "getStandingEyeHeight", at = @At("RETURN"), cancellable = true)
	private void enigmaticdice$scaleEyes(Pose pose, EntityDimensions dimensions, CallbackInfoReturnable<Float> cir) {
		float scale = ((SizeScaled) this).enigmaticdice$getScale();
		// Non-positive scales keep the vanilla eye height, so the eye point never sits at or below
		// the feet.
		if (scale != 1.0F && scale > 0.0F) {
			cir.setReturnValue(cir.getReturnValue() * scale);
		}
	}

	/**
	 * Stack the Permafrost flight factors multiplicatively — per-stack hit reduction, then the aura
	 * reduction on top.
	 */
	@Inject(method = "getFlyingSpeed", at = @At("RETURN"), cancellable = true)
	private void enigmaticdice$frostFlight(CallbackInfoReturnable<Float> cir) {
		// The speed reduction applies only while the abilities flag checked here is set. Outside
		// that state the vanilla value passes through.
		if (!this.f_36077_.f_35935_) {
			return; // only reduce while flying
		}
		float factor = 1.0F;

		MobEffectInstance hit = this.m_21124_(ModEffects.FROST_HIT.get());
		if (hit != null) {
			// The effect amplifier is zero-based, so adding one gives the stack count. For
			// example, with 0.1 per stack and amplifier 2, the factor is 1 − 0.3 = 0.7. The value
			// is clamped at 0 so flying speed never turns negative.
			factor *= (float) Math.max(0.0,
					1.0 - Config.PERMAFROST_ATTACK_REDUCTION_PER_STACK.get() * (hit.m_19564_() + 1));
		}

		if (this.m_21023_(ModEffects.FROST_AURA.get())) {
			// The aura multiplies on top of the stack factor. A stack factor of 0.7 with an aura
			// factor of 0.5 gives 0.35 of the normal speed.
			factor *= (float) Math.max(0.0, 1.0 - Config.PERMAFROST_AURA_REDUCTION_FACTOR.get());
		}

		// When neither effect is active, the original return value is left untouched.
		if (factor != 1.0F) {
			cir.setReturnValue(cir.getReturnValue() * factor);
		}
	}

	/** A player frozen solid by Permafrost can't start elytra gliding. */
	@Inject(method = "tryToStartFallFlying", at = @At("HEAD"), cancellable = true)
	private void enigmaticdice$frozenWings(CallbackInfoReturnable<Boolean> cir) {
		if (Permafrost.isFrozenSolid(this)) {
			cir.setReturnValue(false);
		}
	}

	/**
	 * Restore any legacy flying-speed reduction left in a save by reversing it out, then drop the
	 * now-obsolete keys. Safe to run every load — guarded, so it no-ops once they're gone.
	 */
	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void enigmaticdice$restoreLegacyFlightSpeed(CompoundTag tag, CallbackInfo ci) {
		CompoundTag data = this.getPersistentData();
		// Reading an absent key yields 0, so the sum can be taken before checking whether either
		// key exists.
		float stored = data.m_128457_(PERMAFROST_STACKS_FLY_SPEED_REDUCTION)
				+ data.m_128457_(PERMAFROST_AURA_FLY_SPEED_REDUCTION);
		// Both keys are removed as soon as either one exists. Later loads therefore find nothing
		// and add nothing, so the stored amount is restored only once.
		if (data.m_128441_(PERMAFROST_STACKS_FLY_SPEED_REDUCTION)
				|| data.m_128441_(PERMAFROST_AURA_FLY_SPEED_REDUCTION)) {
			data.m_128473_(PERMAFROST_STACKS_FLY_SPEED_REDUCTION);
			data.m_128473_(PERMAFROST_AURA_FLY_SPEED_REDUCTION);
			if (stored != 0.0F) {
				// The stored amount is added back to the current flying speed. For example, a
				// speed of 0.05 with 0.01 and 0.005 stored becomes 0.065.
				this.f_36077_.m_35943_(this.f_36077_.m_35942_() + stored);
			}
		}
	}
}
