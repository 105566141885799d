package com.wellevo.enigmaticdice.mixin;

import com.wellevo.enigmaticdice.util.SizeScaled;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Scales living-entity rendering and the shadow with {@link SizeScaled#enigmaticdice$getScale()
 * size scale}.
 *
 * <ul>
 *   <li>Scaling the pose stack scales the model <em>and</em> everything rendered within it, so a
 *       shrunk entity's held/worn items shrink with it.</li>
 *   <li>The shadow follows by scaling the renderer's base {@code shadowRadius}.</li>
 * </ul>
 */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin<T extends LivingEntity, M extends EntityModel<T>> {

	/** The renderer's shadow radius as constructed (before any per-entity scaling). */
	@Unique
	private float enigmaticdice$baseShadowRadius;

	/** Whether the current render invocation pushed a scale onto the pose stack. */
	@Unique
	private boolean enigmaticdice$scaled;

	/**
	 * Captures the constructor's radius once, so that scaling at render time always starts from
	 * the unscaled value and never compounds across frames.
	 */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void enigmaticdice$rememberShadow(EntityRendererProvider.Context ctx, M model, float shadowRadius,
											  CallbackInfo ci) {
		this.enigmaticdice$baseShadowRadius = shadowRadius;
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At("HEAD"))
	private void enigmaticdice$pushScale(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
										 MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		float scale = ((SizeScaled) entity).enigmaticdice$getScale();
		// The flag tells the return hook whether there is a pose to pop. Push and pop must stay
		// paired, or the shared pose stack is left unbalanced.
		this.enigmaticdice$scaled = scale != 1.0F;
		if (this.enigmaticdice$scaled) {
			// Pushing before scaling keeps the scale local to this entity's render and stops it
			// leaking into later entities.
			poseStack.m_85836_();
			poseStack.m_85841_(scale, scale, scale);
		}

		// Shadow = base radius scaled with the entity.
		((EntityRendererAccessor) this).enigmaticdice$setShadowRadius(this.enigmaticdice$baseShadowRadius * scale);
	}

	@Inject(method = "render(Lnet/minecraft/world/entity/LivingEntity;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
			at = @At("RETURN"))
	private void enigmaticdice$popScale(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
										MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// This hook only sees normal returns. If render throws, the pushed pose is never popped.
		if (this.enigmaticdice$scaled) {
			poseStack.m_85849_();
			this.enigmaticdice$scaled = false;
		}
	}
}
