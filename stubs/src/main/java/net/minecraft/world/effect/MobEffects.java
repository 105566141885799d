// Stand-in for Minecraft's MobEffects: the vanilla effects the mod, its data and tests name, registered as minecraft:<id>.
package net.minecraft.world.effect;

import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraftforge.registries.ForgeRegistries;
import static net.minecraft.world.effect.MobEffectCategory.*;

public final class MobEffects {
	public static final MobEffect f_19596_ = mod(reg("speed", new MobEffect(BENEFICIAL, 0x33ebff)), Attributes.f_22279_, 0.2, Operation.MULTIPLY_TOTAL);
	public static final MobEffect f_19597_ = mod(reg("slowness", new MobEffect(HARMFUL, 0x8bafe0)), Attributes.f_22279_, -0.15, Operation.MULTIPLY_TOTAL);
	public static final MobEffect f_19600_ = mod(reg("strength", new MobEffect(BENEFICIAL, 0xffc700)), Attributes.f_22281_, 3, Operation.ADDITION);
	public static final MobEffect f_19601_ = reg("instant_health", new Instant(BENEFICIAL, 0xf82423, true));
	public static final MobEffect f_19602_ = reg("instant_damage", new Instant(HARMFUL, 0xa9656a, false));
	public static final MobEffect f_19603_ = reg("jump_boost", new MobEffect(BENEFICIAL, 0xfdff84));
	public static final MobEffect f_19605_ = reg("regeneration", new MobEffect(BENEFICIAL, 0xcd5cab) {
		@Override public boolean m_6584_(int duration, int amp) { int k = 50 >> amp; return k <= 0 || duration % k == 0; }
		@Override public void m_6742_(LivingEntity e, int amp) { if (e.m_21223_() < e.m_21233_()) e.m_5634_(1); }
	});
	public static final MobEffect f_19606_ = reg("resistance", new MobEffect(BENEFICIAL, 0x9146f0));
	public static final MobEffect f_19607_ = reg("fire_resistance", new MobEffect(BENEFICIAL, 0xff9900));
	public static final MobEffect f_19609_ = reg("invisibility", new MobEffect(BENEFICIAL, 0xf6f6f6));
	public static final MobEffect f_19611_ = reg("night_vision", new MobEffect(BENEFICIAL, 0xc2ff66));
	public static final MobEffect f_19619_ = reg("glowing", new MobEffect(NEUTRAL, 0x94a061));
	public static final MobEffect f_19621_ = mod(reg("luck", new MobEffect(BENEFICIAL, 0x59c106)), Attributes.f_22286_, 1, Operation.ADDITION);
	public static final MobEffect f_19591_ = reg("slow_falling", new MobEffect(BENEFICIAL, 0xf3cfb9));
	public static final MobEffect f_19594_ = reg("bad_omen", new MobEffect(NEUTRAL, 0x0b6138));

	private static MobEffect reg(String id, MobEffect e) {
		ForgeRegistries.MOB_EFFECTS.register(id, e);
		return e;
	}

	private static MobEffect mod(MobEffect e, Attribute a, double amount, Operation op) {
		// Derives each UUID from the description id, where the game's MobEffects uses fixed UUID
		// strings, so modifier ids differ.
		return e.m_19472_(a, UUID.nameUUIDFromBytes(e.getDescriptionId().getBytes()).toString(), amount, op);
	}

	// Instant health / damage: applied on the tick after being added (4 or 6 points doubled per level).
	private static final class Instant extends MobEffect {
		private final boolean heal;

		Instant(MobEffectCategory c, int color, boolean heal) { super(c, color); this.heal = heal; }

		@Override public boolean m_8093_() { return true; }
		@Override public boolean m_6584_(int duration, int amp) { return duration >= 1; }
		@Override public void m_6742_(LivingEntity e, int amp) {
			// There is no undead swap here; in the game, instant health harms and instant damage
			// heals undead mobs.
			if (heal) e.m_5634_(4 << amp);
			else e.m_6469_(e.m_9236_().damageSources().magic(), 6 << amp);
		}
	}
}
