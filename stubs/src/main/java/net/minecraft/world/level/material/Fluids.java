// Stand-in for Minecraft's Fluids: empty, water and lava, source and flowing.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public final class Fluids {
	public static final Fluid EMPTY = new Fluid(null, false);
	public static final Fluid f_76193_ = new Fluid(FluidTags.f_13131_, true);
	public static final Fluid f_76192_ = new Fluid(FluidTags.f_13131_, false);
	public static final Fluid f_76195_ = new Fluid(FluidTags.f_13132_, true);
	public static final Fluid f_76194_ = new Fluid(FluidTags.f_13132_, false);
}
