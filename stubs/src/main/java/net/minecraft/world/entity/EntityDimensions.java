// Stand-in for Minecraft's EntityDimensions: width and height of an entity's box.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, boolean fixed) {
	public static EntityDimensions scalable(float w, float h) { return new EntityDimensions(w, h, false); }

	public EntityDimensions m_20388_(float f) { return fixed || f == 1 ? this : new EntityDimensions(width * f, height * f, false); }
}
