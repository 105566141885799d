/*
 * Checks the mod's status effects and related hooks on the shared server. It covers an effect
 * passed on to mobs within range that cancels fall damage, and an effect that cuts stats. It also
 * covers timed acceleration of world time kept in step with the client world, the mod's damage
 * sources with their death messages, and a sword whose damage follows config edits only once the
 * config is reloaded.
 */
package com.wellevo.enigmaticdice.effect;

import static com.wellevo.enigmaticdice.Config.*;
import static com.wellevo.enigmaticdice.item.ItemsTest.*;
import static com.wellevo.enigmaticdice.registry.ModEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.enigmaticdice.GameTest;
import com.wellevo.enigmaticdice.registry.*;
import com.wellevo.enigmaticdice.util.TimeAcceleration;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.GameRules;
import org.junit.jupiter.api.Test;

class EffectsTest extends GameTest {
	static double speed() {
		return PLAYER.m_21133_(Attributes.f_22279_);
	}

	static MobEffectInstance jump(LivingEntity entity) {
		return entity.m_21124_(MobEffects.f_19603_);
	}

	@Test
	void dayOnTheMoon() {
		var near = spawn(EntityType.f_20501_, 100, 20);
		var far = spawn(EntityType.f_20501_, 200, 20);
		PLAYER.m_7292_(new MobEffectInstance(DAY_ON_THE_MOON.get(), 200));
		SERVER.tick();
		assertEquals(1, jump(PLAYER).m_19564_());
		assertEquals(1, jump(near).m_19564_());
		assertNull(jump(far));
		// The mob at 100 receives the shared effect and the one at 200 does not. Around tick 100
		// the near mob's remaining duration rises again, so the effect is refreshed.
		SERVER.tick(99);
		int left = jump(near).m_19557_();
		SERVER.tick();
		assertTrue(jump(near).m_19557_() > left);
		// A fall of 20 leaves the player at full health.
		PLAYER.fall(20);
		assertEquals(20, PLAYER.m_21223_());
	}

	@Test
	void unequalExchange() {
		// cut is the fraction kept. A debuff of 0.25, for example, would give health 15, attack 3
		// and speed 0.075 at amplifier 0.
		double cut = 1 - UNEQUAL_EXCHANGE_STAT_DEBUFF.get();
		PLAYER.m_7292_(new MobEffectInstance(UNEQUAL_EXCHANGE.get(), 100, 0));
		assertEquals(20 * cut, PLAYER.m_21223_(), 1e-4);
		assertEquals(4 * cut, PLAYER.m_21133_(Attributes.f_22283_), 1e-9);
		assertEquals(.1 * cut, speed(), 1e-9);
		// At amplifier 3 max health is 4, and removing the effect restores 20 and the base speed.
		PLAYER.m_7292_(new MobEffectInstance(UNEQUAL_EXCHANGE.get(), 100, 3));
		assertEquals(4, PLAYER.m_21233_(), 1e-4);
		PLAYER.m_21195_(UNEQUAL_EXCHANGE.get());
		assertEquals(20, PLAYER.m_21233_());
		assertEquals(.1, speed(), 1e-9);
	}

	@Test
	void timeAcceleration() {
		var server = SERVER.overworld();
		var client = Minecraft.m_91087_().f_91073_;
		var cycle = server.m_46469_().getRule(GameRules.f_46140_);
		long day = server.m_46468_();
		// Multiplier 10 for 30 ticks. The first ten ticks add 100. The ten ticks with the cycle
		// rule off add nothing but still use up the duration. Of the next 15 ticks, ten
		// accelerated ones add 100 and five normal ones add 5, for 205 in all, after which
		// acceleration is over.
		TimeAcceleration.start(SERVER, 10, 30);
		SERVER.tick(10);
		assertEquals(day + 100, server.m_46468_());
		assertEquals(server.m_46468_(), client.m_46468_());
		cycle.set(false, SERVER);
		try {
			SERVER.tick(10);
		} finally {
			cycle.set(true, SERVER);
		}
		SERVER.tick(15);
		assertEquals(day + 205, server.m_46468_());
		assertFalse(TimeAcceleration.isActive());
		SERVER.tick(20);
		assertEquals(server.m_46468_(), client.m_46468_());
	}

	@Test
	void damageTypes() {
		for (var type : List.of(ModDamageTypes.UNEQUAL_EXCHANGE, ModDamageTypes.UNEQUAL_EXCHANGE_SELF, ModDamageTypes.EXECUTE)) {
			// Each source must carry its type, be attributed to the player, and have a translated
			// death message for the player variant.
			var source = ModDamageTypes.source(SERVER.overworld(), type, PLAYER);
			assertTrue(source.is(type) && source.m_7639_() == PLAYER);
			assertTrue(Language.getInstance().has("death.attack." + source.getMsgId() + ".player"));
		}
	}

	@Test
	void configuredSwordReload() {
		var sword = hold(PLAYER, ModItems.PERMAFROST);
		var zombie = spawn(EntityType.f_20501_, 2, 20);
		double damage = PERMAFROST_ATTACK_DAMAGE.get();
		try {
			// Hits land 13 ticks apart. The first uses the configured damage, and the second still
			// does after the value is set to 3.0 without a reload. The third follows the reload
			// and deals 3, so a zombie at 20 ends at 20 − 2·damage − 3 = 17 − 2·damage. finally
			// restores the value and reloads.
			for (int hit = 1; hit <= 3; hit++) {
				if (hit == 2) PERMAFROST_ATTACK_DAMAGE.set(3.0);
				if (hit == 3) SERVER.reloadConfig();
				SERVER.tick(13);
				PLAYER.attack(zombie);
			}
			assertEquals(17 - 2 * damage, zombie.m_21223_(), 1e-4);
			assertFalse(sword.m_41782_());
		} finally {
			PERMAFROST_ATTACK_DAMAGE.set(damage);
			SERVER.reloadConfig();
		}
	}
}
