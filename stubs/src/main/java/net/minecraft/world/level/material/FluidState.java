// Stand-in for Minecraft's FluidState: the fluid held by a block state.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid getType) {
	public boolean m_192917_(Fluid fluid) { return getType == fluid; }
	public boolean m_205070_(TagKey<Fluid> tag) { return tag.equals(getType.tag); }
	public boolean m_76178_() { return getType == Fluids.EMPTY; }
	public boolean m_76170_() { return getType.source; }
}
