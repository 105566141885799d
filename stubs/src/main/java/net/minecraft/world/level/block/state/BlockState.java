// Stand-in for Minecraft's BlockState: a block with property values; shape and fluid follow from the block.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
	public Block getBlock() { return block; }
	public boolean m_204336_(TagKey<Block> tag) { return block.properties.tags.contains(tag); }
	public boolean isAir() { return block.properties.air; }
	public boolean isSolid() { return block.properties.solid; }
	public boolean m_247087_() { return block.properties.replaceable; }
	/**
	 * This stub gives a full cube for any solid block, even a slab, while Minecraft uses each
	 * block's own shape, and the face check below follows the same rule.
	 */
	public VoxelShape m_60812_(LevelAccessor level, BlockPos pos) { return isSolid() ? Shapes.block() : Shapes.empty(); }
	public float m_60800_(LevelAccessor level, BlockPos pos) { return block.properties.hardness; }
	// No block here has a block entity.
	public boolean m_155947_() { return false; }
	public boolean m_60783_(LevelAccessor level, BlockPos pos, Direction face) { return isSolid(); }

	// A liquid block at level 0 is its source fluid, above 0 the flowing one; a waterlogged block holds a water source.
	public FluidState m_60819_() {
		Block.Properties p = block.properties;
		// Flowing states here carry no amount, while Minecraft gives each liquid level its own
		// flowing state.
		if (p.source != null) return (Integer.valueOf(0).equals(values.get(BlockStateProperties.LEVEL)) ? p.source : p.flowing).defaultFluidState();
		return (Boolean.TRUE.equals(values.get(BlockStateProperties.f_61362_)) ? Fluids.f_76193_ : Fluids.EMPTY).defaultFluidState();
	}

	public boolean m_61138_(Property<?> property) { return values.containsKey(property); }
	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
		if (!values.containsKey(property) || !property.values().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
		Map<Property<?>, Comparable<?>> copy = new HashMap<>(values);
		copy.put(property, value);
		return new BlockState(block, Map.copyOf(copy));
	}
}
