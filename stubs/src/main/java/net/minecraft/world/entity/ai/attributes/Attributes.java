// Stand-in for Minecraft's Attributes: the vanilla attributes the mod uses, registered under minecraft:generic.*.
package net.minecraft.world.entity.ai.attributes;

import net.minecraftforge.registries.ForgeRegistries;

public final class Attributes {
	public static final Attribute f_22276_ = reg("max_health", 20, 1, 1024);
	public static final Attribute f_22279_ = reg("movement_speed", 0.7, 0, 1024);
	public static final Attribute f_22284_ = reg("armor", 0, 0, 30);
	public static final Attribute f_22285_ = reg("armor_toughness", 0, 0, 20);
	public static final Attribute f_22281_ = reg("attack_damage", 2, 0, 2048);
	public static final Attribute f_22283_ = reg("attack_speed", 4, 0, 1024);
	public static final Attribute f_22286_ = reg("luck", 0, -1024, 1024);

	private static Attribute reg(String name, double def, double min, double max) {
		Attribute a = new RangedAttribute("attribute.name.generic." + name, def, min, max);
		ForgeRegistries.ATTRIBUTES.register("generic." + name, a);
		return a;
	}
}
