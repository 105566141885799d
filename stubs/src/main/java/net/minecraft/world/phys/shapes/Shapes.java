// Stand-in for Minecraft's Shapes: the full-cube and empty shapes.
package net.minecraft.world.phys.shapes;

public final class Shapes {
	private static final VoxelShape BLOCK = new VoxelShape(false), EMPTY = new VoxelShape(true);
	public static VoxelShape block() { return BLOCK; }
	public static VoxelShape empty() { return EMPTY; }
}
