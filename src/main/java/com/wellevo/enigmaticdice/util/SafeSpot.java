package com.wellevo.enigmaticdice.util;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SafeSpot {
    private SafeSpot() {
    }

    // The highest standable spot in a column: the scan starts below the logical height where the
    // dimension has a ceiling, and at the top of the heightmap otherwise.
    public static OptionalInt surface(Level level, int x, int z) {
        int bottom = level.m_141937_();
        // Where the dimension has a ceiling, the scan starts one below min(bottom + logical
        // height, build height), so it stays under the ceiling; elsewhere it starts at the
        // motion-blocking heightmap.
        int top = level.m_6042_().f_63856_()
                ? Math.min(bottom + level.m_6042_().f_63865_(), level.m_151558_()) - 1
                : level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z);
        // The lowest y scanned is bottom + 1 so that the floor under the feet is still inside the
        // world.
        return scan(level, x, z, top, bottom + 1);
    }

    // The highest standable spot within the search band around a preferred height.
    public static OptionalInt near(Level level, int x, int z, int preferredY, int range) {
        // The band is capped at two below the build height to leave room for the body and head
        // blocks, and at one above the minimum height so the floor stays in the world; when range
        // is negative or the band is inverted, the scan finds nothing.
        int top = Math.min(preferredY + range, level.m_151558_() - 2);
        int bottom = Math.max(preferredY - range, level.m_141937_() + 1);
        return scan(level, x, z, top, bottom);
    }

    private static OptionalInt scan(Level level, int x, int z, int high, int low) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // The scan runs top down, so the highest match wins.
        for (int y = high; y >= low; y--) {
            if (isStandable(level, cursor.m_122178_(x, y, z))) {
                return OptionalInt.of(y);
            }
        }
        return OptionalInt.empty();
    }

    // A solid (or water source) floor that is not a hazard, with open space for the body and head.
    public static boolean isStandable(Level level, BlockPos feet) {
        BlockPos floorPos = feet.m_7495_();
        BlockState floor = level.m_8055_(floorPos);
        // A lava floor, or a floor in either of these hazard block tags, is rejected before the
        // solid-face check, since such blocks can still have a sturdy top.
        if (floor.m_60819_().m_205070_(FluidTags.f_13132_) || floor.m_204336_(BlockTags.f_13076_)
                || floor.m_204336_(BlockTags.f_13087_)) {
            return false;
        }
        boolean solidFloor = floor.m_60783_(level, floorPos, Direction.UP);
        // Only a water source counts as a floor; flowing water does not.
        boolean waterFloor = floor.m_60819_().m_205070_(FluidTags.f_13131_) && floor.m_60819_().m_76170_();
        return (solidFloor || waterFloor) && isOpen(level, feet) && isOpen(level, feet.m_7494_());
    }

    // room for a body: no collision, no fluid, and not a hazard block.
    public static boolean isOpen(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60812_(level, pos).m_83281_()
                && state.m_60819_().m_76178_()
                && !state.m_204336_(BlockTags.f_13076_);
    }
}
