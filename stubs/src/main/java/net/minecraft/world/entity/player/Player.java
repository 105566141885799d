// Stand-in for Minecraft's Player: inventory, abilities, cooldowns, game-mode flags, attack strength and the player tick.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.*;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
	private final Abilities f_36077_ = new Abilities();
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final String name;
	private boolean creative, spectator, fallFlying;
	private int attackStrengthTicker;

	protected Player(Level level, UUID id, String name) {
		super(EntityType.f_20532_, level);
		uuid = id;
		this.name = name;
	}

	public String getScoreboardName() { return name; }
	@Override public Component m_7755_() { return Component.m_237113_(name); }
	public Inventory m_150109_() { return inventory; }
	public ItemCooldowns m_36335_() { return cooldowns; }

	public boolean m_7500_() { return creative; }
	@Override public boolean m_5833_() { return spectator; }
	public void setCreative(boolean creative) { this.creative = creative; }
	public void setSpectator(boolean spectator) { this.spectator = spectator; }

	public boolean isFallFlying() { return fallFlying; }
	public void startFallFlying() { fallFlying = true; }
	public void m_36321_() { fallFlying = false; }

	public boolean m_36319_() {
		// Unlike Minecraft, gliding starts with no check for an elytra in the chest slot, water or
		// Levitation.
		if (m_20096_() || fallFlying || f_36077_.f_35935_) return false;
		startFallFlying();
		return true;
	}

	@Override public Pose getPose() { return fallFlying ? Pose.FALL_FLYING : super.getPose(); }
	@Override public float m_6431_(Pose pose, EntityDimensions d) { return pose == Pose.CROUCHING ? 1.27f : pose == Pose.FALL_FLYING ? 0.4f : 1.62f; }

	@Override public ItemStack m_6844_(EquipmentSlot slot) { return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.m_8020_(Inventory.slotOf(slot)); }

	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		inventory.m_6836_(slot == EquipmentSlot.MAINHAND ? inventory.selected : Inventory.slotOf(slot), stack);
	}

	public float m_36336_() { return (float) m_21133_(Attributes.f_22286_); }

	public float m_36403_(float partialTick) {
		float delay = (float) (20.0 / m_21133_(Attributes.f_22283_));
		return Mth.m_14036_((attackStrengthTicker + partialTick) / delay, 0, 1);
	}

	public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

	public void m_36220_(ResourceLocation id) { awardStat(Stats.f_12988_.m_12902_(id), 1); }

	// Only server players keep statistics.
	public void awardStat(Stat<?> stat, int amount) {}

	/**
	 * The actionBar flag is ignored; Minecraft shows such a message above the hotbar instead of in
	 * chat.
	 */
	public void m_5661_(Component message, boolean actionBar) { sendSystemMessage(message); }

	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (f_36077_.invulnerable && !source.m_269533_(DamageTypeTags.f_268738_)) return false;
		// Minecraft also scales mob damage to players by difficulty; that step is not taken here.
		return super.m_6469_(source, amount);
	}

	@Override
	public void m_8119_() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.m_8119_();
		if (fallFlying && m_20096_()) fallFlying = false;
		for (int i = 0; i < inventory.m_6643_(); i++) {
			ItemStack s = inventory.m_8020_(i);
			if (!s.m_41619_()) s.m_41720_().m_6883_(s, m_9236_(), this, i, i == inventory.selected);
		}
		attackStrengthTicker++;
		m_36220_(Stats.f_144256_);
		m_36220_(Stats.f_144255_);
		cooldowns.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}
}
