// Stand-in for Minecraft's Heightmap: the kinds of column top, computed from the blocks by Level.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.function.Predicate;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
	public enum Types implements StringRepresentable {
		/**
		 * Only two of Minecraft's heightmap kinds are defined here.
		 */
		WORLD_SURFACE(s -> !s.isAir()), MOTION_BLOCKING(s -> s.isSolid() || !s.m_60819_().m_76178_());
		public static final Codec<Types> f_64274_ = StringRepresentable.m_216439_(Types::values);
		private final Predicate<BlockState> isOpaque;
		Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }
		public Predicate<BlockState> isOpaque() { return isOpaque; }
		public String m_7912_() { return name(); }
	}
}
