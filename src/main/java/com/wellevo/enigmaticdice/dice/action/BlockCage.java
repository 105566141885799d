/*
 * Walls the player in with blocks placed at fixed offsets from their block position. The default
 * block comes from Blocks, and the default nine offsets cover the four sides at feet and head
 * height plus the spot two above. canRun and run share canPlace: the action is offered if at least
 * one spot can be filled, and run then fills each spot that passes and skips the rest.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.Claims;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record BlockCage(Block block, List<Vec3i> offsets) implements DiceAction {
    /**
     * Offsets are relative to the player's block position: y 0 and 1 are the two blocks the player
     * occupies, and y 2 is the block above the head.
     */
    private static final List<Vec3i> DEFAULT_OFFSETS = List.of(
            new Vec3i(1, 0, 0), new Vec3i(-1, 0, 0), new Vec3i(0, 0, 1), new Vec3i(0, 0, -1),
            new Vec3i(1, 1, 0), new Vec3i(-1, 1, 0), new Vec3i(0, 1, 1), new Vec3i(0, 1, -1),
            new Vec3i(0, 2, 0));

    public static final MapCodec<BlockCage> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ForgeRegistries.BLOCKS.getCodec().optionalFieldOf("block", Blocks.f_50722_).forGetter(BlockCage::block),
            Vec3i.f_123287_.listOf().optionalFieldOf("offsets", DEFAULT_OFFSETS).forGetter(BlockCage::offsets))
            .apply(instance, BlockCage::new));

    @Override
    public boolean canRun(DiceContext context) {
        BlockPos origin = context.player().m_20183_();
        return this.offsets.stream().anyMatch(offset -> canPlace(context.level(), origin.m_121955_(offset)));
    }

    @Override
    public Result run(DiceContext context) {
        ServerLevel level = context.level();
        BlockPos origin = context.player().m_20183_();
        // The block's default state is used, and the same state is placed at every position.
        BlockState state = this.block.m_49966_();
        for (Vec3i offset : this.offsets) {
            BlockPos pos = origin.m_121955_(offset);
            // Each position is checked again at placement, so a spot that canRun saw as free but
            // that has since changed is skipped rather than overwritten.
            if (canPlace(level, pos))
                level.m_7731_(pos, state, 3);
        }
        return Result.DONE;
    }

    /**
     * A position fails outright if the level's first check rejects it. Otherwise it passes when
     * the existing state reports itself replaceable, or when it has no block entity, a
     * level-and-position value of at least zero, and no claim covering it. So a replaceable state
     * is overwritten even inside a claim, while anything else in a claim is left alone.
     */
    private static boolean canPlace(ServerLevel level, BlockPos pos) {
        if (!level.m_46739_(pos))
            return false;
        BlockState existing = level.m_8055_(pos);
        return existing.m_247087_()
                || (!existing.m_155947_() && existing.m_60800_(level, pos) >= 0 && !Claims.isClaimed(level, pos));
    }
}
