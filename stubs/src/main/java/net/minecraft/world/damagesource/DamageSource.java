// Stand-in for Minecraft's DamageSource: a damage type with the direct and the causing entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.*;
import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Holder<DamageType> type;
	@Nullable private final Entity direct, causing;

	public DamageSource(Holder<DamageType> type, @Nullable Entity direct, @Nullable Entity causing) {
		this.type = type; this.direct = direct; this.causing = causing;
	}

	public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

	@Nullable public Entity m_7639_() { return causing; }
	@Nullable public Entity m_7640_() { return direct; }
	public String getMsgId() { return type.value().msgId(); }
	public boolean is(ResourceKey<DamageType> key) { return type.m_203565_(key); }

	// Only the vanilla tag held in code: out_of_world and generic_kill bypass invulnerability.
	public boolean m_269533_(TagKey<DamageType> tag) {
		return DamageTypeTags.f_268738_.equals(tag) && (is(DamageTypes.OUT_OF_WORLD) || is(DamageTypes.GENERIC_KILL));
	}
}
