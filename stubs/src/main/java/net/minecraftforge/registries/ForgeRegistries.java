// Stand-in for Forge's ForgeRegistries: the game-object registries; vanilla entries register from their constant classes.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/**
 * This stub has only seven registries, each an in-memory map that starts empty, whereas Forge's
 * registries wrap the game's built-in registries.
 */
public final class ForgeRegistries {
	private static final List<IForgeRegistry<?>> ALL = new ArrayList<>();
	public static final IForgeRegistry<Block> BLOCKS = make("block");
	public static final IForgeRegistry<Item> ITEMS = make("item");
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect");
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type");
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = make("enchantment");
	public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute");
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event");
	private static <T> IForgeRegistry<T> make(String name) {
		IForgeRegistry<T> r = new IForgeRegistry<>(ResourceKey.createRegistryKey(new ResourceLocation(name)));
		ALL.add(r);
		return r;
	}
	public static List<IForgeRegistry<?>> all() { return Collections.unmodifiableList(ALL); }
	public static @javax.annotation.Nullable IForgeRegistry<?> byKey(ResourceKey<?> key) {
		return ALL.stream().filter(r -> r.getRegistryKey() == key).findFirst().orElse(null);
	}
}
