// Stand-in for Forge's ForgeMod: the attributes Forge adds (entity gravity).
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraftforge.registries.*;

public final class ForgeMod {
	public static final RegistryObject<Attribute> ENTITY_GRAVITY;
	static {
		ResourceLocation id = new ResourceLocation("forge", "entity_gravity");
		ForgeRegistries.ATTRIBUTES.register(id, new RangedAttribute("forge.entity_gravity", 0.08, -8, 8));
		ENTITY_GRAVITY = RegistryObject.create(id, ForgeRegistries.ATTRIBUTES);
	}
}
