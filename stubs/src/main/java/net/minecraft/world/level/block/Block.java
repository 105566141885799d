// Stand-in for Minecraft's Block: hardness, collision, replaceability, tags, fluid and state properties; no behaviour.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.registries.ForgeRegistries;

public class Block {
	public final Properties properties;
	private final BlockState defaultState;
	public Block(Properties properties) {
		this.properties = properties;
		defaultState = new BlockState(this, Map.copyOf(properties.defaults));
	}

	public final BlockState m_49966_() { return defaultState; }
	public String toString() { return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}"; }
	public static class Properties {
		public float hardness;
		public boolean solid = true, air, replaceable;
		public Fluid source, flowing;
		public final Set<TagKey<Block>> tags = new HashSet<>();
		final Map<Property<?>, Comparable<?>> defaults = new HashMap<>();
		public static Properties of() { return new Properties(); }
		/**
		 * Only hardness is set here, while Minecraft's strength also sets explosion resistance to
		 * the same value.
		 */
		public Properties strength(float hardness) { this.hardness = hardness; return this; }
		public Properties noCollission() { solid = false; return this; }
		public Properties replaceable() { replaceable = true; return this; }
		public Properties air() { air = true; return noCollission().replaceable(); }
		public Properties liquid(Fluid source, Fluid flowing) { this.source = source; this.flowing = flowing; return noCollission().replaceable(); }
		/**
		 * In Minecraft, tags come from data and state properties come from the block's state
		 * definition; this stub sets both here instead.
		 */
		public Properties tag(TagKey<Block> tag) { tags.add(tag); return this; }
		public <T extends Comparable<T>> Properties property(Property<T> property, T value) { defaults.put(property, value); return this; }
	}
}
