// Stand-in for Minecraft's Fluid: a fluid kind, its tag and whether it is a source.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public class Fluid {
	final TagKey<Fluid> tag;
	final boolean source;
	private final FluidState state = new FluidState(this);
	public Fluid(TagKey<Fluid> tag, boolean source) { this.tag = tag; this.source = source; }
	public FluidState defaultFluidState() { return state; }
}
