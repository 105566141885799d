// Stand-in for Minecraft's LivingEntity: health, attributes, effects, equipment, damage and death; no physics or AI.
package net.minecraft.world.entity;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	public float f_20883_;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		type.attributeDefaults().forEach(attributes::add);
		Attribute gravity = ForgeMod.ENTITY_GRAVITY.get();
		if (!attributes.hasAttribute(gravity)) attributes.add(gravity, gravity.getDefaultValue());
		health = m_21233_();
	}

	@Nullable public AttributeInstance m_21051_(Attribute a) { return attributes.getInstance(a); }

	public double m_21133_(Attribute a) {
		AttributeInstance i = m_21051_(a);
		if (i == null) throw new IllegalArgumentException("Can't find attribute " + a.getDescriptionId());
		return i.m_22135_();
	}

	public float m_21223_() { return health; }
	public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
	public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
	public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }

	@Override public boolean m_6084_() { return !m_213877_() && health > 0; }
	@Override public boolean m_6087_() { return !m_213877_(); }
	public boolean m_6094_() { return m_6084_() && !m_5833_(); }

	public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
	public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
	public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
	public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
	public void m_21008_(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
	private static EquipmentSlot slot(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

	@Nullable public MobEffectInstance m_21124_(MobEffect e) { return effects.get(e); }
	public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
	public final boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }

	// A new effect is added; an existing one takes a higher amplifier or a longer duration.
	public boolean m_147207_(MobEffectInstance inst, @Nullable Entity source) {
		MobEffect e = inst.m_19544_();
		MobEffectInstance old = effects.get(e);
		if (old == null) {
			effects.put(e, inst);
			e.m_6385_(this, attributes, inst.m_19564_());
			return true;
		}
		int oldAmp = old.m_19564_();
		if (!old.update(inst)) return false;
		e.m_6386_(this, attributes, oldAmp);
		e.m_6385_(this, attributes, old.m_19564_());
		return true;
	}

	public boolean m_21195_(MobEffect e) {
		MobEffectInstance inst = effects.remove(e);
		if (inst == null) return false;
		e.m_6386_(this, attributes, inst.m_19564_());
		return true;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (m_9236_().f_46443_) return;
		for (MobEffectInstance inst : List.copyOf(effects.values())) {
			if (effects.get(inst.m_19544_()) != inst || inst.tick(this)) continue;
			MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Expired(this, inst));
			if (effects.remove(inst.m_19544_(), inst)) inst.m_19544_().m_6386_(this, attributes, inst.m_19564_());
		}
	}

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_9236_().f_46443_ || m_213877_() || health <= 0) return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
		Entity attacker = source.m_7639_();
		if (attacker != null && attacker != this) knockback(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
		// Unlike Minecraft, the damage is taken whole here: no armour, Resistance or hurt-cooldown
		// reduction applies, and no LivingHurtEvent or LivingDamageEvent is posted.
		m_21153_(health - amount);
		if (health <= 0) m_6667_(source);
		return true;
	}

	// Pushes away from the direction (dx, dz) towards the attacker.
	public void knockback(double strength, double dx, double dz) {
		// Unlike Minecraft, knockback resistance is not applied and no LivingKnockBackEvent is
		// posted.
		if (dx * dx + dz * dz < 1.0E-5) return;
		Vec3 d = m_20184_(), k = new Vec3(dx, 0, dz).m_82541_().m_82490_(strength);
		m_20334_(d.f_82479_ / 2 - k.f_82479_, m_20096_() ? Math.min(0.4, d.f_82480_ / 2 + strength) : d.f_82480_, d.f_82481_ / 2 - k.f_82481_);
		f_19864_ = true;
	}

	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
		List<ItemEntity> drops = new ArrayList<>();
		// Every non-empty slot drops here; Minecraft drops a mob's equipment only by per-slot
		// chance.
		for (EquipmentSlot s : EquipmentSlot.values()) {
			ItemStack st = m_6844_(s);
			if (st.m_41619_()) continue;
			drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), st));
			setItemSlot(s, ItemStack.f_41583_);
		}
		if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
		// No loot table is rolled, and a dead mob is removed at once; Minecraft keeps it for a
		// short death animation first.
		if (!(this instanceof Player)) m_146870_();
	}

	// Landing after a fall: LivingFallEvent, then fall damage beyond 3 blocks (less with Jump Boost).
	public void fall(float distance) {
		setOnGround(true);
		LivingFallEvent e = new LivingFallEvent(this, distance, 1.0f);
		if (!MinecraftForge.EVENT_BUS.post(e)) {
			MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
			float safe = 3 + (jump == null ? 0 : jump.m_19564_() + 1);
			int dmg = (int) Math.ceil((e.getDistance() - safe) * e.getDamageMultiplier());
			if (dmg > 0) m_6469_(m_9236_().damageSources().fall(), dmg);
		}
		m_183634_();
	}
}
