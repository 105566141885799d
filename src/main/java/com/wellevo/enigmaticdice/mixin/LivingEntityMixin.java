package com.wellevo.enigmaticdice.mixin;

import com.wellevo.enigmaticdice.registry.ModAttributes;
import com.wellevo.enigmaticdice.registry.ModItems;
import com.wellevo.enigmaticdice.util.Combat;
import com.wellevo.enigmaticdice.util.SizeScaled;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Size scaling for {@link LivingEntity}: reads the size-scale attribute to store a per-instance
 * scale ({@link SizeScaled}), resizes the entity's dimensions per {@code getDimensions}, and lets
 * the Moai Charm make a wearing player unpushable.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity implements SizeScaled {

	@Unique
	private float enigmaticdice$scale = 1.0F;

	protected LivingEntityMixin(EntityType<?> type, Level level) {
		super(type, level);
	}

	@Override
	public float enigmaticdice$getScale() {
		return this.enigmaticdice$scale;
	}

	/** Each tick, mirror the size-scale attribute into {@link #enigmaticdice$scale} and resize. */
	@Inject(method = "tick", at = @At("TAIL"))
	private void enigmaticdice$updateScale(CallbackInfo ci) {
		// A missing attribute instance is treated as scale 1, which leaves the dimensions
		// untouched.
		AttributeInstance size = ((LivingEntity) (Object) this).m_21051_(ModAttributes.SIZE_SCALE.get());
		float next = size == null ? 1.0F : (float) size.m_22135_();
		// Dimensions are refreshed only when the scale changes, not on every tick. The scale takes
		// effect one tick after the attribute changes.
		if (next != this.enigmaticdice$scale) {
			this.enigmaticdice$scale = next;
			this.m_6210_(); // recompute dimensions now that the scale changed
		}
	}

	/** Size the entity's dimensions by the current scale. */
	@Inject(method = "getDimensions", at = @At("RETURN"), cancellable = true)
	private void enigmaticdice$scaleDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
		// At scale 1 the vanilla dimensions pass through unchanged. Otherwise, for example, a
		// 0.6×1.8 box at scale 0.5 becomes 0.3×0.9.
		if (this.enigmaticdice$scale != 1.0F) {
			cir.setReturnValue(cir.getReturnValue().m_20388_(this.enigmaticdice$scale));
		}
	}

	/** A player wearing the Moai Charm can't be pushed. */
	@Inject(method = "isPushable", at = @At("HEAD"), cancellable = true)
	private void enigmaticdice$moaiCharm(CallbackInfoReturnable<Boolean> cir) {
		// Non-player entities and players without the charm keep the vanilla pushability check.
		if ((Object) this instanceof Player player
				&& Combat.isWearing(player, ModItems.MOAI_CHARM.get())) {
			cir.setReturnValue(false);
		}
	}
}
