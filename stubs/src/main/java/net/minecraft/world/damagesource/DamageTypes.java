// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types the game uses, and their data.
package net.minecraft.world.damagesource;

import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class DamageTypes {
	public static final ResourceKey<DamageType> GENERIC = key("generic"), FALL = key("fall"),
			LIGHTNING_BOLT = key("lightning_bolt"), EXPLOSION = key("explosion"), PLAYER_ATTACK = key("player_attack"),
			MOB_ATTACK = key("mob_attack"), MAGIC = key("magic"), GENERIC_KILL = key("generic_kill"),
			OUT_OF_WORLD = key("out_of_world");

	private static ResourceKey<DamageType> key(String id) { return ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id)); }

	// The vanilla types with their path as message id, for the host to fill the damage-type registry.
	public static void bootstrap(BiConsumer<ResourceKey<DamageType>, DamageType> out) {
		for (var k : List.of(GENERIC, FALL, LIGHTNING_BOLT, EXPLOSION, PLAYER_ATTACK, MOB_ATTACK, MAGIC, GENERIC_KILL, OUT_OF_WORLD))
			out.accept(k, new DamageType(k.m_135782_().m_135815_(), 0.1f));
	}
}
