/*
 * Checks the ways a player earns an Enigmatic Die. Monster kills are limited by a drop chance, by
 * playtime per die and to real players. Block breaks respect cancellation, advancements pay out,
 * and chosen chest loot tables gain the die pool. Config values are changed inside
 * try-with-resources blocks. dice lists die item entities in the overworld, and assertShown
 * matches the last message against numbered translation keys.
 */
package com.wellevo.enigmaticdice.event;

import static com.wellevo.enigmaticdice.Config.*;
import static com.wellevo.enigmaticdice.item.ItemsTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.enigmaticdice.GameTest;
import com.wellevo.enigmaticdice.registry.*;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import net.minecraft.advancements.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.level.BlockEvent.BreakEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;

class EarningTest extends GameTest {
	static final String POOL = "enigmaticdice:enigmatic_die";

	static List<ItemEntity> dice() {
		return SERVER.overworld().entities().stream().filter(e -> e instanceof ItemEntity i
				&& i.getItem().m_150930_(ModItems.ENIGMATIC_DIE.get())).map(ItemEntity.class::cast).toList();
	}

	static void assertShown(String key, int variants) {
		// Passes when the last message equals any of key0 through key(variants−1), for example
		// enigmaticdice.mob_drop.0 to .3. A missing key maps to "?", which never matches.
		assertTrue(IntStream.range(0, variants).anyMatch(i -> lastMessage().equals(Language.getInstance().getOrDefault(key + i, "?"))));
	}

	static void kill(ServerPlayer killer) {
		// Spawns a zombie at offsets 1 and .1 and has killer attack it once. The test's counts
		// depend on that one hit killing it.
		killer.attack(spawn(EntityType.f_20501_, 1, .1f));
	}

	@Test
	void monsterDrops() {
		var stats = PLAYER.m_8951_();
		var time = Stats.f_12988_.m_12902_(Stats.f_144256_);
		var mob = Stats.f_12988_.m_12902_(ModStats.DICE_FROM_MOB);
		int played = stats.m_13015_(time), earned = stats.m_13015_(mob);
		// Playtime of 60 × 1200 with an interval of 30 allows two mob dice in all. The stat
		// already counts one, so the first kill earns the second and raises the stat to 2.
		try (var chance = set(MOB_DROP_CHANCE, 1.0); var interval = set(MOB_DICE_TIME_INTERVAL, 30)) {
			stats.setValue(time, 60 * 1200);
			stats.setValue(mob, 1);
			kill(PLAYER);
			assertEquals(2, stats.m_13015_(mob));
			assertShown("enigmaticdice.mob_drop.", 4);
			// The limit is reached, so this kill adds no die and one die entity remains.
			kill(PLAYER);
			assertEquals(1, dice().size());
			// Interval 0 lifts the limit. The player's kill drops a die, a FakePlayer's does not,
			// and chance 0 drops none, leaving two in all.
			MOB_DICE_TIME_INTERVAL.set(0);
			kill(PLAYER);
			kill(new FakePlayer(SERVER.overworld(), "Bot"));
			MOB_DROP_CHANCE.set(0.0);
			kill(PLAYER);
			assertEquals(2, dice().size());
		} finally {
			stats.setValue(time, played);
			stats.setValue(mob, earned);
		}
	}

	@Test
	void blockBreakDrops() {
		var pos = PLAYER.m_20183_().m_7495_();
		Consumer<BreakEvent> deny = event -> event.setCanceled(true);
		try (var chance = set(BLOCK_DROP_CHANCE, 1.0); var interval = set(BLOCK_DICE_TIME_INTERVAL, 0)) {
			MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BreakEvent.class, deny);
			// The cancelling listener makes the break fail with no die. Once it is unregistered,
			// the break succeeds and the die spawns exactly at the point computed from the broken
			// position, raised by .5.
			assertFalse(PLAYER.breakBlock(pos));
			assertTrue(dice().isEmpty());
			MinecraftForge.EVENT_BUS.unregister(deny);
			assertTrue(PLAYER.breakBlock(pos));
			assertEquals(0, dice().get(0).m_20182_().distanceTo(Vec3.m_82539_(pos).m_82520_(0, .5, 0)));
			assertEquals("Something clicks inside the block: an Enigmatic Die!", lastMessage());
		} finally {
			MinecraftForge.EVENT_BUS.unregister(deny);
		}
	}

	@Test
	void advancementDice() {
		// Each frame type is awarded, plus one advancement without display info. Only two dice
		// result, near the player, with one of five messages.
		for (FrameType frame : FrameType.values())
			PLAYER.award(new Advancement(new ResourceLocation("test", frame.name().toLowerCase()), new DisplayInfo(frame)));
		PLAYER.award(new Advancement(new ResourceLocation("test", "hidden"), null));
		assertEquals(2, dice().size());
		assertTrue(dice().get(0).m_20182_().distanceTo(PLAYER.m_20182_()) < 1);
		assertShown("enigmaticdice.advancement_earned.", 5);
	}

	@Test
	void chestLoot() {
		// The die pool must already be present in simple_dungeon's loaded table.
		assertNotNull(SERVER.lootTable(new ResourceLocation("chests/simple_dungeon")).getPool(POOL));
		LootTable sure = new LootTable(), other = new LootTable();
		try (var chance = set(CHEST_CHANCE, 1.0)) {
			// With chance 1 the load event adds the pool to the desert pyramid table, whose first
			// rolled item is then a die. end_city_treasure gets no pool.
			MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("chests/desert_pyramid"), sure));
			MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(new ResourceLocation("chests/end_city_treasure"), other));
		}
		assertTrue(sure.getRandomItems(RandomSource.create()).get(0).m_150930_(ModItems.ENIGMATIC_DIE.get()));
		assertNull(other.getPool(POOL));
	}

	@Test
	void customStats() {
		for (var stat : List.of(ModStats.DICE_FROM_BLOCK, ModStats.DICE_FROM_MOB)) {
			// The registry must map the id built from the stat's path alone, under the default
			// namespace, back to an equal stat.
			ResourceLocation value = BuiltInRegistries.CUSTOM_STAT.get(new ResourceLocation(stat.m_135815_()));
			assertEquals(stat, value);
			// The statistics screen names a custom stat after its value.
			assertTrue(Language.getInstance().has("stat." + value.toString().replace(':', '.')));
		}
	}
}
