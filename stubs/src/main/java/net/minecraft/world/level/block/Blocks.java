// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, its data and the stand-in name, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
	public static final Block f_50016_ = reg("air", p().air());
	public static final Block f_50069_ = reg("stone", p().strength(1.5f));
	public static final Block GRASS_BLOCK = reg("grass_block", p().strength(0.6f));
	public static final Block f_50752_ = reg("bedrock", p().strength(-1));
	public static final Block f_49990_ = reg("water", p().strength(100).liquid(Fluids.f_76193_, Fluids.f_76192_).property(BlockStateProperties.LEVEL, 0));
	public static final Block f_49991_ = reg("lava", p().strength(100).liquid(Fluids.f_76195_, Fluids.f_76194_).property(BlockStateProperties.LEVEL, 0));
	public static final Block f_50126_ = reg("ice", p().strength(0.5f));
	public static final Block f_50080_ = reg("obsidian", p().strength(50));
	public static final Block f_50652_ = reg("cobblestone", p().strength(2));
	public static final Block f_50722_ = reg("ancient_debris", p().strength(30));
	/**
	 * Fire here has none of Minecraft's age or face properties.
	 */
	public static final Block FIRE = reg("fire", p().noCollission().replaceable().tag(BlockTags.f_13076_));
	/**
	 * The slab has only the waterlogged property here, while Minecraft's slab also has a type
	 * property (bottom, top or double).
	 */
	public static final Block OAK_SLAB = reg("oak_slab", p().strength(2).property(BlockStateProperties.f_61362_, false));
	private static Block.Properties p() { return Block.Properties.of(); }
	private static Block reg(String id, Block.Properties properties) {
		Block block = new Block(properties);
		ForgeRegistries.BLOCKS.register(id, block);
		return block;
	}
}
