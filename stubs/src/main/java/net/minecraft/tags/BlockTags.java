// Stand-in for Minecraft's BlockTags: the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
	public static final TagKey<Block> f_13076_ = TagKey.create(Registries.BLOCK, new ResourceLocation("fire"));
	public static final TagKey<Block> f_13087_ = TagKey.create(Registries.BLOCK, new ResourceLocation("campfires"));
}
