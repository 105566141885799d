/*
 * Tests the mod's items and charms one behaviour per method, driving the SERVER and PLAYER from
 * GameTest and asserting on health, attributes, effects, sounds, tooltips and blocks. Config
 * overrides go through set and charms through wear, each returning an Undo that try-with-resources
 * closes; spawn, hit, kill, health, gravity and frozen are the shared steps. Crouching, motion,
 * shift state and the world border changed by a test are reset in finally blocks.
 */
package com.wellevo.enigmaticdice.item;

import static com.wellevo.enigmaticdice.Config.*;
import static com.wellevo.enigmaticdice.registry.ModEffects.*;
import static com.wellevo.enigmaticdice.registry.ModItems.*;
import static net.minecraft.world.level.block.Blocks.*;
import static net.minecraft.world.level.block.state.properties.BlockStateProperties.*;
import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.enigmaticdice.GameTest;
import java.util.List;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.util.FakePlayer;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.CuriosApi;

public class ItemsTest extends GameTest {
	/**
	 * Redeclares close without a checked exception, so try-with-resources here needs no catch.
	 */
	public interface Undo extends AutoCloseable {
		void close();
	}

	/**
	 * Captures the old value before setting, so closing the returned Undo restores it; nested
	 * resources unwind in reverse.
	 */
	public static <T> Undo set(ConfigValue<T> value, T to) {
		T old = value.get();
		value.set(to);
		return () -> value.set(old);
	}

	/**
	 * Does nothing for a player without a Curios inventory; closing puts ItemStack.f_41583_ in
	 * charm slot 0 rather than restoring what was there.
	 */
	static Undo wear(Player p, Supplier<Item> item) {
		CuriosApi.getCuriosInventory(p).ifPresent(h -> h.setEquippedCurio("charm", 0, new ItemStack(item.get())));
		return () -> CuriosApi.getCuriosInventory(p).ifPresent(h -> h.setEquippedCurio("charm", 0, ItemStack.f_41583_));
	}

	public static ItemStack hold(Player p, Supplier<Item> item) {
		p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
		return p.m_21205_();
	}

	public static <T extends LivingEntity> T spawn(EntityType<T> type, double dx, float health) {
		T mob = type.m_20615_(SERVER.overworld());
		mob.m_6034_(PLAYER.m_20185_() + dx, 64, PLAYER.m_20189_());
		SERVER.overworld().m_7967_(mob);
		mob.m_21153_(health);
		return mob;
	}

	/**
	 * Builds a mobAttack source from a fresh EntityType.f_20501_ with health 20, so these hits
	 * count as mob attacks; ringOfAgilityDodge contrasts this with generic damage.
	 */
	static void hit(LivingEntity target, float amount) {
		target.m_6469_(SERVER.overworld().damageSources().mobAttack(spawn(EntityType.f_20501_, 3, 20)), amount);
	}

	static void health(float expected) {
		assertEquals(expected, PLAYER.m_21223_());
	}

	static void kill(EntityType<? extends LivingEntity> type) {
		PLAYER.attack(spawn(type, 1, .1f));
	}

	static void gravity(boolean crouch, double expected) {
		PLAYER.setShiftKeyDown(crouch);
		SERVER.tick();
		assertEquals(expected, PLAYER.m_21133_(ForgeMod.ENTITY_GRAVITY.get()), 1e-9);
	}

	static long frozen() {
		return SERVER.overworld().sounds().stream().filter("enigmaticdice:permafrost_frozen"::equals).count();
	}

	@Test
	void cloverLuck() {
		try (var cap = set(CLOVER_LUCK_CAP, 4)) {
			for (int clovers : new int[] {6, 3, 0}) {
				// Each pass writes index 20 again, so with the cap at 4 the passes expect 4 (from
				// 6), then 3, then 0.
				PLAYER.m_150109_().m_6836_(20, new ItemStack(FOUR_LEAF_CLOVER.get(), clovers));
				SERVER.tick(10);
				assertEquals(Math.min(clovers, 4), PLAYER.m_36336_());
			}
		}
	}

	@Test
	void moonAndShardGravityAndFalls() {
		double g = .08, shard = g + MOON_SHARD_GRAVITY_REDUCTION.get();
		hold(PLAYER, MOON);
		try (var core = wear(PLAYER, GRAVITY_CORE)) {
			gravity(false, g + MOON_GRAVITY_REDUCTION.get());
			gravity(true, g);
			// This fall's health is checked only after the shard-only fall below, so both falls
			// must cost nothing.
			PLAYER.fall(10);
			hold(PLAYER, () -> Items.AIR);
			PLAYER.m_21008_(InteractionHand.OFF_HAND, new ItemStack(MOON_SHARD.get()));
			gravity(false, shard);
			PLAYER.setOnGround(false);
			gravity(true, g);
			gravity(false, g);
			PLAYER.setOnGround(true);
			gravity(false, shard);
			core.close();
			PLAYER.fall(10);
			health(20);
			PLAYER.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
			gravity(false, g);
			PLAYER.fall(10);
			// Without moon, shard or core, ten blocks cost 7 (20 down to 13), vanilla's three free
			// blocks taken off.
			health(13);
		} finally {
			PLAYER.setShiftKeyDown(false);
		}
	}

	@Test
	void gravityCoreFallsAndDoubleJump() {
		var input = Minecraft.m_91087_().f_91074_.f_108618_;
		try (var core = wear(PLAYER, GRAVITY_CORE)) {
			PLAYER.fall(10);
			health(20);
			PLAYER.setOnGround(false);
			// Pressing, releasing and pressing again in the air, twice over: the first round
			// expects .42, vanilla's jump speed, the second 0, so one air jump is allowed.
			for (double jump : new double[] {.42, 0}) {
				PLAYER.m_20334_(0, 0, 0);
				for (boolean press : new boolean[] {true, false, true}) {
					input.f_108572_ = press;
					SERVER.tick();
				}
				input.f_108572_ = false;
				assertEquals(jump, PLAYER.m_20184_().f_82480_, 1e-9);
			}
		} finally {
			PLAYER.m_20334_(0, 0, 0);
		}
	}

	@Test
	void ringOfAgilityDodge() {
		try (var ring = wear(PLAYER, RING_OF_AGILITY); var chance = set(RING_OF_AGILITY_DODGE_CHANCE, 1.0)) {
			// With chance 1.0 the mob hit is avoided, yet generic damage still costs 5.
			hit(PLAYER, 5);
			health(20);
			PLAYER.m_6469_(SERVER.overworld().damageSources().generic(), 5);
			health(15);
		}
	}

	@Test
	void divineShieldBlockAndCooldown() {
		try (var shield = wear(PLAYER, DIVINE_SHIELD); var cooldown = set(DIVINE_SHIELD_COOLDOWN, 20)) {
			// Three 5-point hits ending at 15 mean one lands: the first is blocked, as the sound
			// shows, and one of the other two gets through.
			hit(PLAYER, 5);
			assertTrue(SERVER.overworld().sounds().contains("minecraft:item.shield.block"));
			hit(PLAYER, 5);
			SERVER.tick(20);
			hit(PLAYER, 5);
			health(15);
		}
	}

	@Test
	void crucibleKindsAndLookAtItsHitHolder() {
		var crucible = hold(PLAYER, CRUCIBLE_OF_RILE);
		// Two kills of one type and one of another must read as 2 kinds.
		kill(EntityType.f_20501_);
		kill(EntityType.f_20501_);
		kill(EntityType.f_20524_);
		assertTrue(crucible.getTooltipLines(PLAYER).stream().map(Component::getString).anyMatch("Kinds of creatures slain: 2"::equals));
		var holder = new ServerPlayer(SERVER, SERVER.overworld(), "Alex");
		holder.m_6034_(PLAYER.m_20185_() + 5, 64, PLAYER.m_20189_());
		SERVER.overworld().m_7967_(holder);
		hold(holder, CRUCIBLE_OF_RILE);
		var local = Minecraft.m_91087_().f_91074_;
		local.m_146922_(0);
		try (var look = set(CRUCIBLE_LOOK_DURATION, 5); var dodge = set(RING_OF_AGILITY_DODGE_CHANCE, 1.0)) {
			try (var ring = wear(holder, RING_OF_AGILITY)) {
				hit(holder, 5);
			}
			// After the dodged hit and this 1-point hit, local must still read 0 five ticks later;
			// only the landed 5-point hit below turns it to -90.
			hit(holder, 1);
			SERVER.tick(5);
			assertEquals(0, local.m_146908_());
			hit(holder, 5);
			SERVER.tick(5);
			assertEquals(-90, local.m_146908_(), 1e-3);
		}
	}

	@Test
	void soulEaterBonusAndItsEnd() {
		hold(PLAYER, SOUL_EATER);
		try (var cap = set(SOUL_EATER_MAX_HEALTH, 3.0); var time = set(SOUL_EATER_DURATION, 20)) {
			// One kill lifts the max to 22; after the second, health set to 23 holds for ten
			// ticks, which the 3.0 cap allows.
			kill(EntityType.f_20501_);
			assertEquals(22, PLAYER.m_21233_());
			kill(EntityType.f_20501_);
			PLAYER.m_21153_(23);
			SERVER.tick(10);
			health(23);
			SERVER.tick(30);
			health(20);
			assertEquals(20, PLAYER.m_21233_());
		}
	}

	@Test
	void permafrostStacksFreezeSolidThenThaw() {
		hold(PLAYER, PERMAFROST);
		var zombie = spawn(EntityType.f_20501_, 2, 20);
		var glider = new FakePlayer(SERVER.overworld(), "Glider");
		glider.startFallFlying();
		glider.m_7292_(new MobEffectInstance(FROST_HIT.get(), 20, 0));
		long sounds = frozen();
		try (var cap = set(PERMAFROST_ATTACK_MAX_STACKS, 2); var time = set(PERMAFROST_ATTACK_DEBUFF_DURATION, 20)) {
			for (LivingEntity target : List.of(zombie, zombie, glider)) {
				SERVER.tick(13);
				PLAYER.attack(target);
			}
			PLAYER.attack(zombie); // uncharged: no stack, no sound
			assertEquals(1, zombie.m_21124_(FROST_HIT.get()).m_19564_());
			// Two stacks at the per-stack reduction, then the aura factor, scale the base .23 by
			// multiplication.
			double slow = (1 - 2 * PERMAFROST_ATTACK_REDUCTION_PER_STACK.get()) * (1 - PERMAFROST_AURA_REDUCTION_FACTOR.get());
			assertEquals(.23 * slow, zombie.m_21133_(Attributes.f_22279_), 1e-9);
			// Two more freeze sounds than the baseline: with the cap at 2, the zombie's second
			// charged hit accounts for one and the glider's hit for the other.
			assertEquals(sounds + 2, frozen());
			assertFalse(glider.isFallFlying());
			SERVER.tick(20);
			assertTrue(SERVER.overworld().sounds().contains("enigmaticdice:permafrost_unfrozen"));
		}
	}

	@Test
	void permafrostAuraAndFreezingWherePlayersMayBuild() {
		var level = SERVER.overworld();
		// x is a multiple of 16 (37 would give 32), so x + 2 and x - 2 fall on opposite sides of a
		// chunk boundary.
		int x = PLAYER.m_20183_().m_123341_() >> 4 << 4;
		PLAYER.m_6034_(x + 1.5, 64, .5);
		IntFunction<BlockPos> at = i -> new BlockPos(i < 4 ? x + 2 : x - 2, 63, i % 4);
		BlockState[] fluids = {f_49990_.m_49966_(), f_49991_.m_49966_(), f_49991_.m_49966_().setValue(LEVEL, 3),
				OAK_SLAB.m_49966_().setValue(f_61362_, true), f_49990_.m_49966_()};
		Block[] frozen = {f_50126_, f_50080_, f_50652_, OAK_SLAB, f_49990_};
		for (int i = 0; i < 5; i++) level.m_46597_(at.apply(i), fluids[i]);
		// The border now spans x to x + 2000, so only index 4, at x - 2, lies outside it and must
		// stay f_49990_.
		level.m_6857_().setCenter(x + 1000, 0);
		level.m_6857_().setSize(2000);
		var zombie = spawn(EntityType.f_20501_, 3, 20);
		try {
			hold(PLAYER, PERMAFROST);
			SERVER.tick(5);
			for (int i = 0; i < 5; i++) assertEquals(frozen[i], level.m_8055_(at.apply(i)).getBlock());
			IntSupplier aura = () -> zombie.m_21124_(FROST_AURA.get()).m_19557_();
			int left = aura.getAsInt();
			SERVER.tick(10);
			// Dropping by exactly 10 shows no refresh yet; after 15 more, anything above left - 20
			// shows it was renewed, since unrenewed it would be left - 25.
			assertEquals(left - 10, aura.getAsInt());
			SERVER.tick(15);
			assertTrue(aura.getAsInt() > left - 20);
		} finally {
			level.m_6857_().setCenter(0, 0);
			level.m_6857_().setSize(5.9999968E7);
		}
	}

	@Test
	void tooltipsShiftAndCuriosLine() {
		var shard = new ItemStack(MOON_SHARD.get());
		assertEquals("Hold Shift for details", shard.getTooltipLines(PLAYER).get(1).getString());
		Screen.setShiftDown(true);
		try {
			assertEquals(6, shard.getTooltipLines(PLAYER).size());
		} finally {
			Screen.setShiftDown(false);
		}
		for (var item : List.of(GIANTS_RING, RING_OF_AGILITY, DIVINE_SHIELD, GRAVITY_CORE))
			assertEquals(item == GRAVITY_CORE ? 2 : 1, new ItemStack(item.get()).getTooltipLines(PLAYER).size());
	}
}
