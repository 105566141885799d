// Stand-in for Minecraft's BlockStateProperties: waterlogged and the fluid level.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.stream.IntStream;

public final class BlockStateProperties {
	public static final Property<Boolean> f_61362_ = new Property<>("waterlogged", List.of(true, false));
	public static final Property<Integer> LEVEL = new Property<>("level", IntStream.range(0, 16).boxed().toList());
}
