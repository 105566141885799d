package com.wellevo.enigmaticdice.mixin;

import net.minecraft.client.renderer.entity.EntityRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes {@link EntityRenderer}'s protected shadow radius so the living-entity renderer can
 * shrink or grow the drawn shadow with the entity's size scale.
 */
@Mixin(EntityRenderer.class)
public interface EntityRendererAccessor {

	/**
	 * Writes the renderer's shadow radius directly. Every render call overwrites it, so it never
	 * holds a lasting value.
	 */
	@Accessor("shadowRadius")
	void enigmaticdice$setShadowRadius(float radius);
}
