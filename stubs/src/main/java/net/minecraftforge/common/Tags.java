// Stand-in for Forge's Tags (keys only; EntityType holds membership).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class Tags {
	public static final class EntityTypes {
		public static final TagKey<EntityType<?>> BOSSES =
				TagKey.create(ForgeRegistries.ENTITY_TYPES.getRegistryKey(), new ResourceLocation("forge", "bosses"));
	}
}
