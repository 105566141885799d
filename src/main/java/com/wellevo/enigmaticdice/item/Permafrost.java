package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.Config;
import com.wellevo.enigmaticdice.registry.ModEffects;
import com.wellevo.enigmaticdice.registry.ModSounds;
import com.wellevo.enigmaticdice.util.Claims;
import com.wellevo.enigmaticdice.util.Combat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Permafrost plays out over two mechanics:
 *
 * <ul>
 *     <li><b>Stacks.</b> Every fully charged melee hit refreshes {@link ModEffects#FROST_HIT}
 *     with one more stack, up to the configured cap. Reaching the cap plays a sound and,
 *     on players, disables their shield.</li>
 *     <li><b>Aura.</b> While held in the main hand, the weapon applies
 *     {@link ModEffects#FROST_AURA} to every harmable living entity within a configured
 *     radius of the wielder and freezes the fluids around them.</li>
 * </ul>
 */
public class Permafrost extends ConfiguredSword {

	/** Ticks between aura sweeps. */
	private static final int AURA_PERIOD = 5;
	/**
	 * Already-affected entities get a fresh application only once the aura has used up
	 * this many ticks of its duration.
	 */
	private static final int AURA_REFRESH_MARGIN = 20;
	/**
	 * Each player's attack strength as their swing starts; the attack resets it before
	 * {@link #m_7579_} runs.
	 */
	private final Map<Player, Float> swingCharge = new WeakHashMap<>();

	public Permafrost(Properties properties) {
		super(Config.PERMAFROST_ATTACK_DAMAGE::get, Config.PERMAFROST_ATTACK_SPEED::get, properties);
	}

	/**
	 * Whether the entity carries the maximum number of frost stacks.
	 */
	public static boolean isFrozenSolid(LivingEntity entity) {
		MobEffectInstance frost = entity.m_21124_(ModEffects.FROST_HIT.get());
		// The amplifier counts from zero, so amplifier 4 with a cap of 5 means five stacks and
		// reports true.
		return frost != null && frost.m_19564_() + 1 >= Config.PERMAFROST_ATTACK_MAX_STACKS.get();
	}

	@Override
	public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
		if (!player.m_9236_().f_46443_) {
			this.swingCharge.put(player, player.m_36403_(0.5F));
		}
		return false;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		if (!attacker.m_9236_().f_46443_ && attacker instanceof Player player) {
			// Only nearly fully charged swings above 0.9 add a stack; weaker hits still deal
			// normal damage through the super call.
			Float charge = this.swingCharge.remove(player);
			if (charge != null && charge > 0.9F && target.m_6084_()) {
				int maxStacks = Config.PERMAFROST_ATTACK_MAX_STACKS.get();
				MobEffectInstance current = target.m_21124_(ModEffects.FROST_HIT.get());
				// The amplifier is stacks minus one, so an existing amplifier a means a+1 stacks
				// and the next hit gives a+2. A first hit gives 1 stack; with a cap of 5, a target
				// at amplifier 3 goes to min(5, 5) = 5.
				int stacks = Math.min(maxStacks, current == null ? 1 : current.m_19564_() + 2);
				target.m_147207_(
					uncurable(ModEffects.FROST_HIT.get(), Config.PERMAFROST_ATTACK_DEBUFF_DURATION.get(), stacks - 1),
					player);
				// This also holds on every hit after the cap is reached, since the stack count
				// stays clamped at the cap, so the sound and shield disable repeat on each charged
				// hit.
				if (stacks == maxStacks) {
					player.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
						ModSounds.PERMAFROST_FROZEN.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
					if (target instanceof Player frozen) {
						frozen.m_36321_();
					}
				}
			}
		}
		return super.m_7579_(stack, target, attacker);
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Runs on the server only, and only on ticks that are a multiple of AURA_PERIOD, so a
		// sweep happens every fifth tick.
		if (level.f_46443_ || level.m_46467_() % AURA_PERIOD != 0L) {
			return;
		}
		// The identity check means the aura only works for the exact stack in the main hand, not
		// for copies in other slots.
		if (!(entity instanceof ServerPlayer player) || player.m_21205_() != stack) {
			return;
		}
		int radius = Config.PERMAFROST_AURA_RADIUS.get();
		int duration = Config.PERMAFROST_AURA_DEBUFF_DURATION.get();
		MobEffect aura = ModEffects.FROST_AURA.get();
		// Only re-apply the aura to entities that have none or whose aura has run down
		// past the refresh margin, so it isn't rebuilt every sweep.
		for (LivingEntity victim : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(radius),
			e -> e != player && e.m_6084_() && e.m_6087_())) {
			if (!Combat.canHarm(player, victim)) {
				continue;
			}
			MobEffectInstance current = victim.m_21124_(aura);
			// With a duration of 100 ticks, an aura with 81 ticks left is kept and one with 80 or
			// fewer is replaced.
			if (current == null || current.m_19557_() <= duration - AURA_REFRESH_MARGIN) {
				victim.m_147207_(uncurable(aura, duration, 0), player);
			}
		}
		// Runs after the entity pass, so fluids freeze on every sweep even when no entity was in
		// range.
		freeze((ServerLevel) level, player, radius);
	}

	/**
	 * Freezes the fluids within the aura radius of the wielder: water sources become ice
	 * (waterlogged blocks are skipped), lava sources become obsidian and flowing lava
	 * becomes cobblestone. Each affected chunk is checked with {@link Claims#canEdit}
	 * once, and blocks in chunks the player may not edit are left alone.
	 */
	private static void freeze(ServerLevel level, ServerPlayer player, int radius) {
		BlockPos center = player.m_20183_();
		Map<Long, Boolean> editable = new HashMap<>();
		for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-radius, -radius, -radius),
			center.m_7918_(radius, radius, radius))) {
			// Only positions inside the sphere, not the whole scanned cube.
			if (!pos.m_203195_(center.m_252807_(), radius)) {
				continue;
			}
			BlockState state = level.m_8055_(pos);
			FluidState fluid = state.m_60819_();
			BlockState frozen;
			// Water is checked first; waterlogged water is left in place, while plain water
			// becomes ice.
			if (fluid.m_192917_(Fluids.f_76193_)) {
				// Waterlogged blocks keep their water.
				if (state.m_61138_(BlockStateProperties.f_61362_)
					&& state.m_61143_(BlockStateProperties.f_61362_)) {
					continue;
				}
				frozen = Blocks.f_50126_.m_49966_();
			} else if (fluid.m_192917_(Fluids.f_76195_)) {
				frozen = Blocks.f_50080_.m_49966_();
			} else if (fluid.m_192917_(Fluids.f_76194_)) {
				frozen = Blocks.f_50652_.m_49966_();
			} else {
				continue;
			}
			// The permission result is cached per chunk key, so the first position checked in a
			// chunk decides for every other position in that chunk.
			if (editable.computeIfAbsent(ChunkPos.m_151388_(pos), key -> Claims.canEdit(player, pos))) {
				level.m_46597_(pos, frozen);
			}
		}
	}

	/** An instance without curative items, so milk does not remove it. */
	private static MobEffectInstance uncurable(MobEffect effect, int duration, int amplifier) {
		MobEffectInstance instance = new MobEffectInstance(effect, duration, amplifier);
		// An empty list clears the default curative items, so milk cannot remove the effect.
		instance.setCurativeItems(new ArrayList<>());
		return instance;
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
		Tooltips.withDetails(tooltip, lines -> {
			lines.add(Component.m_237115_("tooltip.enigmaticdice.permafrost_1"));
			lines.add(Component.m_237110_("tooltip.enigmaticdice.permafrost_2",
				Config.PERMAFROST_ATTACK_REDUCTION_PER_STACK.get() * 100.0,
				Config.PERMAFROST_ATTACK_DEBUFF_DURATION.get() / 20).m_130940_(ChatFormatting.GOLD));
			lines.add(Component.m_237110_("tooltip.enigmaticdice.permafrost_3",
				Config.PERMAFROST_ATTACK_MAX_STACKS.get()).m_130940_(ChatFormatting.GOLD));
			lines.add(Component.m_237115_("tooltip.enigmaticdice.permafrost_4"));
			lines.add(Tooltips.blank());
			lines.add(Component.m_237110_("tooltip.enigmaticdice.permafrost_5",
				Config.PERMAFROST_AURA_RADIUS.get()).m_130940_(ChatFormatting.GOLD));
			lines.add(Component.m_237110_("tooltip.enigmaticdice.permafrost_6",
				Config.PERMAFROST_AURA_REDUCTION_FACTOR.get() * 100.0).m_130940_(ChatFormatting.GOLD));
			lines.add(Component.m_237115_("tooltip.enigmaticdice.permafrost_7"));
		});
	}

}
