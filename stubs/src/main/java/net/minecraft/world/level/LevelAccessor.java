// Stand-in for Minecraft's LevelAccessor (and BlockGetter, LevelReader): a world whose blocks can be read.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor { BlockState m_8055_(BlockPos pos); }
