// Stand-in for Minecraft's DamageSources: builds sources from the damage-type registry of a RegistryAccess.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final RegistryAccess access;

	public DamageSources(RegistryAccess access) { this.access = access; }

	public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
		return new DamageSource(access.<DamageType>m_175515_(Registries.f_268580_).m_246971_(key), direct, causing);
	}

	/**
	 * Builds a new source on every call; the game's class reuses one instance for each entity-less
	 * type.
	 */
	private DamageSource source(ResourceKey<DamageType> key) { return source(key, null, null); }

	public DamageSource generic() { return source(DamageTypes.GENERIC); }
	public DamageSource fall() { return source(DamageTypes.FALL); }
	public DamageSource lightningBolt() { return source(DamageTypes.LIGHTNING_BOLT); }
	/**
	 * Always explosion here; the game picks player_explosion when an entity is given.
	 */
	public DamageSource explosion(@Nullable Entity e) { return source(DamageTypes.EXPLOSION, e, e); }
	public DamageSource playerAttack(Player p) { return source(DamageTypes.PLAYER_ATTACK, p, p); }
	public DamageSource mobAttack(LivingEntity e) { return source(DamageTypes.MOB_ATTACK, e, e); }
	public DamageSource magic() { return source(DamageTypes.MAGIC); }
	public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
}
