// Stand-in for Minecraft's VoxelShape: only whether a block shape is empty or a full cube.
package net.minecraft.world.phys.shapes;

public final class VoxelShape {
	private final boolean empty;
	VoxelShape(boolean empty) { this.empty = empty; }
	public boolean m_83281_() { return empty; }
}
