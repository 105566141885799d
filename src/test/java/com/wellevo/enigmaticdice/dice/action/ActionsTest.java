/*
 * Exercises each dice action against the shared server and player. Built-in events fire by name
 * through DiceRoller.trigger or the trigger command, while pack installs custom definitions for
 * the length of a try block. Helpers read and edit the overworld, spawn mobs at offsets from the
 * player, and tick until a condition holds. claimed runs code while every block break is
 * cancelled, which the actions treat as being inside a claim.
 */
package com.wellevo.enigmaticdice.dice.action;

import static org.junit.jupiter.api.Assertions.*;

import com.wellevo.enigmaticdice.GameTest;
import com.wellevo.enigmaticdice.dice.DiceRoller;
import java.time.Duration;
import java.util.*;
import java.util.function.*;
import java.util.stream.IntStream;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ActionsTest extends GameTest {
	static ServerLevel level() { return SERVER.overworld(); }
	/**
	 * Returns whether the event ran. Tests assert false where an action has nothing it can do.
	 */
	static boolean fire(String name) { return DiceRoller.trigger(PLAYER, event(name)); }
	static <T extends Entity> List<T> all(Class<T> type) { return level().m_6443_(type, null, e -> true); }
	static List<Double> at(Entity e) { return List.of(e.m_20185_(), e.m_20186_(), e.m_20189_()); }
	static double flat(Entity e) { return Math.hypot(e.m_20185_() - PLAYER.m_20185_(), e.m_20189_() - PLAYER.m_20189_()); }
	static Block block(BlockPos pos) { return level().m_8055_(pos).getBlock(); }
	static void set(BlockPos pos, Block block) { level().m_46597_(pos, block.m_49966_()); }

	/**
	 * Fails unless exactly one entity of the type exists, whether there are none or several, and
	 * then returns it.
	 */
	static <T extends Entity> T only(Class<T> type) {
		assertEquals(1, all(type).size());
		return all(type).get(0);
	}

	// Controlled events: name, then the JSON body without braces, ' for ".
	static AutoCloseable pack(String... kv) throws Exception {
		Map<String, String> events = new HashMap<>();
		// Each name/body pair becomes an event with rarity 1 prepended. For example, pack("g",
		// "'type':'give_item'") maps g to {"rarity":1,"type":"give_item"}. With an odd number of
		// arguments, the last name has no body and the array read throws.
		for (int i = 0; i < kv.length; i += 2) events.put(kv[i], "{\"rarity\":1," + kv[i + 1].replace('\'', '"') + "}");
		return onlyEvents(events);
	}

	static void await(BooleanSupplier done) throws Exception {
		// Runs up to 300 rounds of a 2 ms sleep plus one tick. On timeout it returns quietly,
		// leaving the caller's next assertion to fail.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(2);
			SERVER.tick();
		}
	}

	static <T extends Entity> T spawn(EntityType<T> type, double dx, double dz) {
		// Creates the entity, places it at the player's first and last coordinates shifted by dx
		// and dz with the middle one fixed at 64, and adds it to the overworld.
		T e = type.m_20615_(level());
		e.m_6034_(PLAYER.m_20185_() + dx, 64, PLAYER.m_20189_() + dz);
		level().m_7967_(e);
		return e;
	}

	interface Body { void run() throws Exception; }

	/**
	 * The listener is unregistered in finally, so an assertion failing inside body cannot leave
	 * every later break cancelled.
	 */
	static void claimed(Body body) throws Exception {
		Consumer<BlockEvent.BreakEvent> deny = e -> e.setCanceled(true);
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, BlockEvent.BreakEvent.class, deny);
		try {
			body.run();
		} finally {
			MinecraftForge.EVENT_BUS.unregister(deny);
		}
	}

	@Test
	void giveItemInMaxStacksWithNbt() throws Exception {
		// A count of 130 is split into full stacks, 64 + 64 + 2, each carrying the NBT. The air
		// event must return rather than hang, which the five-second preemptive timeout guards, and
		// it must drop nothing, since only three item entities remain.
		try (var p = pack("g", "'type':'give_item','item':'diamond','count':130,'nbt':'{a:1b}'",
				"air", "'type':'give_item','item':'air','count':2")) {
			assertTrue(fire("g"));
			assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> fire("air")));
		}
		List<ItemStack> stacks = all(ItemEntity.class).stream().map(ItemEntity::getItem).toList();
		assertEquals(List.of(64, 64, 2), stacks.stream().map(ItemStack::m_41613_).toList());
		assertTrue(stacks.stream().allMatch(s -> s.m_150930_(Items.f_42415_) && s.m_41783_().m_128471_("a")));
	}

	@Test
	void enchantedBookWithOneEnchantment() {
		// The built-in event must drop a single book whose enchantment map holds one entry at
		// level 1.
		assertEquals(1, command("/enigmaticdice trigger enigmaticdice:give_enchanted_book"));
		ItemStack book = only(ItemEntity.class).getItem();
		assertTrue(book.m_150930_(Items.f_42690_) && book.m_41613_() == 1);
		assertEquals(List.of(1), List.copyOf(EnchantmentHelper.m_44831_(book).values()));
	}

	@Test
	void randomPotionNamedGlintingWithDistinctEffects() {
		// The potion needs three to six distinct custom effects, all from the minecraft namespace.
		// Its glint comes from an enigmaticdice:glint entry in the stack's Enchantments list
		// rather than from a real enchantment.
		assertTrue(fire("random_potion"));
		ItemStack potion = only(ItemEntity.class).getItem();
		List<ResourceLocation> ids = PotionUtils.getCustomEffects(potion).stream().map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_())).toList();
		assertTrue(ids.size() >= 3 && ids.size() <= 6 && Set.copyOf(ids).size() == ids.size());
		assertTrue(ids.stream().allMatch(id -> id.m_135827_().equals("minecraft")));
		assertTrue(potion.m_150930_(Items.f_42736_));
		assertEquals("enigmaticdice:glint", potion.m_41783_().m_128437_("Enchantments", 10).m_128728_(0).m_128461_("id"));
		assertEquals("Enigmatic Splash Potion", potion.m_41786_().getString());
	}

	@Test
	void enchantArmorOnlyPiecesWithoutIt() {
		ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET), chest = new ItemStack(Items.DIAMOND_CHESTPLATE);
		Enchantment prot = Enchantments.ALL_DAMAGE_PROTECTION;
		// The helmet already has protection 4 and the chestplate has none. The action leaves the
		// helmet untouched and gives the chestplate level 2. A second fire returns false because
		// no worn piece is left without the enchantment.
		EnchantmentHelper.m_44865_(Map.of(prot, 4), helmet);
		PLAYER.setItemSlot(EquipmentSlot.HEAD, helmet);
		PLAYER.setItemSlot(EquipmentSlot.CHEST, chest);
		assertTrue(fire("enchant_armor"));
		assertEquals(Map.of(prot, 4), EnchantmentHelper.m_44831_(helmet));
		assertEquals(Map.of(prot, 2), EnchantmentHelper.m_44831_(chest));
		assertFalse(fire("enchant_armor"));
	}

	@Test
	void explosionAtTheTntAfterFuseBreaksOnlyWhenAsked() throws Exception {
		assertTrue(fire("explosion"));
		PrimedTnt tnt = only(PrimedTnt.class);
		assertEquals(PLAYER.m_20183_(), tnt.m_20183_());
		Zombie zombie = spawn(EntityType.f_20501_, 20, 0);
		tnt.m_6034_(zombie.m_20185_() + 1, 64, zombie.m_20189_());
		// The default fuse is 60 ticks. After 59 the zombie, with its TNT moved beside it, is
		// still at 20, and the 60th tick hurts it while the player, far away, keeps full health.
		// The block checked under the TNT stays grass because block breaking is off by default.
		SERVER.tick(59);
		assertEquals(20, zombie.m_21223_());
		SERVER.tick();
		assertTrue(zombie.m_21223_() < 20 && PLAYER.m_21223_() == 20);
		assertEquals(Blocks.GRASS_BLOCK, block(tnt.m_20183_().m_7495_()));
		// A custom fuse of 1 with break_blocks true detonates on the next tick, and the block
		// under the moved TNT is then replaced.
		try (var p = pack("e", "'type':'explosion','fuse':1,'break_blocks':true")) {
			assertTrue(fire("e"));
		}
		tnt = only(PrimedTnt.class);
		tnt.m_6034_(PLAYER.m_20185_() + 40, 64, 0);
		SERVER.tick();
		assertEquals(Blocks.f_50016_, block(tnt.m_20183_().m_7495_()));
	}

	// One wave at radius 0: every bolt lands on the player, who survives them.
	static LightningBolt storm() throws Exception {
		// The pack closes before the bolt is looked up, since the spawned bolt outlives the event
		// definition.
		try (var p = pack("l", "'type':'lightning_storm','bolts':1,'radius':0")) {
			assertTrue(fire("l"));
		}
		return only(LightningBolt.class);
	}

	@Test
	void lightningThenWavesAndInClaimsStruckByCode() throws Exception {
		LightningBolt bolt = storm();
		assertEquals(List.of(PLAYER.m_20183_(), false, 20f), List.of(bolt.m_20183_(), bolt.isVisualOnly(), PLAYER.m_21223_()));
		// The first bolt leaves health at 20. Fifteen ticks later a second bolt exists and health
		// is 15, a 5-point loss from the next wave.
		SERVER.tick(15);
		assertEquals(List.of(2, 15f), List.of(all(LightningBolt.class).size(), PLAYER.m_21223_()));
		SERVER.tick(5);
		PLAYER.m_21153_(20);
		Zombie zombie = spawn(EntityType.f_20501_, 2, 0);
		claimed(() -> {
			// Inside a claim the bolt is only visual, yet both the player and the zombie spawned
			// at offset 2 drop to 15. The damage is therefore dealt by the action itself, not by
			// the bolt.
			assertTrue(storm().isVisualOnly());
			assertEquals(List.of(15f, 15f), List.of(PLAYER.m_21223_(), zombie.m_21223_()));
			SERVER.tick(20);
		});
	}

	@Test
	void permanentEffectUpToMaxLevelUncurable() throws Exception {
		// With max_level 2 the first two fires each raise the effect and the third finds it at the
		// cap and returns false. The 50 ticks show the effect lasts, and the stored level counts
		// from 0, so two raises read as 1.
		try (var p = pack("p", "'type':'permanent_effects','effects':[{'effect':'luck','max_level':2,'message':'hi'}]")) {
			assertTrue(fire("p"));
			assertTrue(fire("p"));
			assertFalse(fire("p"));
		}
		SERVER.tick(50);
		MobEffectInstance luck = PLAYER.m_21124_(MobEffects.f_19621_);
		assertEquals(List.of(1, -1), List.of(luck.m_19564_(), luck.m_19557_()));
		assertTrue(luck.getCurativeItems().isEmpty());
		assertEquals("hi", lastMessage());
	}

	@Test
	void blockCageOnOpenOrBreakableUnclaimedSpots() throws Exception {
		BlockPos feet = PLAYER.m_20183_();
		set(feet.m_7918_(1, 0, 0), Blocks.f_50752_);
		set(feet.m_7918_(-1, 1, 0), Blocks.f_50069_);
		assertEquals(1, command("/enigmaticdice trigger enigmaticdice:block_cage"));
		assertEquals(Blocks.f_50752_, block(feet.m_7918_(1, 0, 0)));
		// The array holds triples of offsets from the feet, eight cage spots in all. (1,0,0) is
		// left out because its existing block must stay. (-1,1,0) held a block before the trigger
		// and is replaced because it can be broken.
		int[] cage = {-1, 0, 0, 0, 0, 1, 0, 0, -1, 1, 1, 0, -1, 1, 0, 0, 1, 1, 0, 1, -1, 0, 2, 0};
		for (int i = 0; i < cage.length; i += 3) assertEquals(Blocks.f_50722_, block(feet.m_7918_(cage[i], cage[i + 1], cage[i + 2])));
		BlockPos next = feet.m_7918_(10, 0, 0);
		PLAYER.m_6034_(next.m_123341_() + 0.5, 64, 0.5);
		set(next.m_7918_(1, 0, 0), Blocks.f_50069_);
		// Inside a claim the block at +1 survives, but the open spot at -1 still gets a cage
		// block. A claim therefore stops replacements only, not placement into open spots.
		claimed(() -> assertTrue(fire("block_cage")));
		assertEquals(Blocks.f_50069_, block(next.m_7918_(1, 0, 0)));
		assertEquals(Blocks.f_50722_, block(next.m_7918_(-1, 0, 0)));
	}

	@Test
	void biomeTeleportOnlyToLevelBiomesInBackgroundElseFallback() throws Exception {
		// A plains square: desert lies 128 blocks east, forest 128 south, ocean south-east.
		PLAYER.m_8999_(level(), -102271.5, 64, 128.5, 0, 0);
		try (var p = pack("m", "'type':'teleport_to_biome','biomes':['mushroom_fields']",
				"d", "'type':'teleport_to_biome','biomes':['desert'],'radius':64", "g", "'type':'give_item','item':'cake'")) {
			// mushroom_fields does not exist in this level, so m fails at once. d returns true
			// while its search runs in the background, but radius 64 cannot reach desert 128 away,
			// so the roll falls back to g. The await then waits for g's dropped item.
			assertFalse(fire("m"));
			assertTrue(fire("d"));
			await(() -> !all(ItemEntity.class).isEmpty());
		}
		assertTrue(only(ItemEntity.class).getItem().m_150930_(Items.f_42502_));
		// The built-in event returns before the move, so the player is still at -102271.5. A later
		// tick carries the player 128 east, 128 south, or both, for example x -102271.5 + 128 =
		// -102143.5.
		assertTrue(fire("teleport_to_biome"));
		assertEquals(-102271.5, PLAYER.m_20185_());
		await(() -> PLAYER.m_20185_() != -102271.5 || PLAYER.m_20189_() != 128.5);
		assertTrue(Set.of(List.of(-102143.5, 64.0, 128.5), List.of(-102271.5, 64.0, 256.5), List.of(-102143.5, 64.0, 256.5)).contains(at(PLAYER)));
		assertEquals("The dice carry you to a far-off land.", lastMessage());
	}

	@Test
	void structureTeleportOffsetFromNearestOrFails() throws Exception {
		var village = level().m_9598_().m_175515_(Registries.f_256944_).m_246971_(ResourceKey.m_135785_(Registries.f_256944_, new ResourceLocation("village_plains")));
		// found is the nearest village_plains start located independently within 100. The player
		// should land at its x + 5 + 0.5 and z − 3 + 0.5 = z − 2.5, centred on the block.
		BlockPos found = level().m_7726_().m_8481_().m_223037_(level(), HolderSet.m_205809_(village), PLAYER.m_20183_(), 100, false).getFirst();
		try (var p = pack("s", "'type':'teleport_to_structure','structures':['village_plains'],'offset_x':5,'offset_z':-3,'yaw':45",
				"f", "'type':'teleport_to_structure','structures':['village_plains'],'radius':1")) {
			// The yaw reaching 45 is how the test learns the background teleport has been applied.
			assertTrue(fire("s"));
			await(() -> PLAYER.m_146908_() == 45);
			assertEquals(List.of(found.m_123341_() + 5.5, 64.0, found.m_123343_() - 2.5), at(PLAYER));
			// Structures sit in the first 24 chunks of each 32-chunk region: none within a chunk of chunk 27.
			PLAYER.m_6034_(PLAYER.m_20185_(), 64, 27 * 16 + 8.5);
			assertFalse(fire("f"));
		}
	}

	@Test
	void worldEdgeTeleportMarginInsideBorder() throws Exception {
		// The border is centred on the player's column with size 1000, so the edge is 500 away.
		// The player should end 490 out on one axis and 0 on the other, 10 inside the edge, at
		// height 64. finally restores centre and size for later tests.
		WorldBorder border = level().m_6857_();
		double x = PLAYER.m_20185_() - 0.5;
		border.setCenter(x, 0);
		border.setSize(1000);
		try {
			assertTrue(fire("teleport_to_world_edge"));
			await(() -> PLAYER.m_20185_() != x + 0.5 || PLAYER.m_20189_() != 0.5);
		} finally {
			border.setCenter(0, 0);
			border.setSize(5.9999968E7);
		}
		double dx = Math.abs(PLAYER.m_20185_() - 0.5 - x), dz = Math.abs(PLAYER.m_20189_() - 0.5);
		assertEquals(List.of(490.0, 0.0, 64.0), List.of(Math.max(dx, dz), Math.min(dx, dz), PLAYER.m_20186_()));
	}

	@Test
	void teleportMonstersNonBossOnePerInterval() {
		// Two monsters stand 30 away, plus a boss and a monster 100 away. One tick brings exactly
		// one of the near pair within 6, and ten more bring the other. The boss and the distant
		// one never move.
		Entity a = spawn(EntityType.f_20501_, 30, 0), b = spawn(EntityType.f_20524_, -30, 0);
		Entity boss = spawn(EntityType.WITHER, 0, 30), far = spawn(EntityType.f_20501_, 100, 0);
		assertTrue(fire("teleport_monsters"));
		SERVER.tick();
		assertEquals(1, (flat(a) < 6 ? 1 : 0) + (flat(b) < 6 ? 1 : 0));
		SERVER.tick(10);
		assertTrue(flat(a) < 6 && flat(b) < 6 && flat(boss) == 30 && flat(far) == 100);
	}

	@Test
	void accelerateTimeForDurationOneAtATime() throws Exception {
		GameRules.BooleanValue cycle = level().m_46469_().getRule(GameRules.f_46140_);
		// With the cycle rule off the event refuses. With it on, 20 ticks at multiplier 10 add
		// 200, and a second fire during the run is refused. The 21st tick adds only the ordinary
		// 1.
		try (var p = pack("t", "'type':'accelerate_time','multiplier':10,'duration':20")) {
			cycle.set(false, SERVER);
			assertFalse(fire("t"));
			cycle.set(true, SERVER);
			long start = level().m_46468_();
			assertTrue(fire("t"));
			assertFalse(fire("t"));
			SERVER.tick(20);
			assertEquals(start + 200, level().m_46468_());
			SERVER.tick();
			assertEquals(start + 201, level().m_46468_());
		} finally {
			cycle.set(true, SERVER);
		}
	}

	@Test
	void applyEffectOnlyRaisesLevel() throws Exception {
		MobEffect regen = MobEffects.f_19605_;
		// The event only raises levels. An existing level of 2 beats the event's, so it returns
		// false and leaves the effect alone. An existing 0 is raised to 1 for 600 ticks and stays
		// curable.
		PLAYER.m_7292_(new MobEffectInstance(regen, 100, 2));
		assertFalse(fire("apply_effect"));
		assertEquals(2, PLAYER.m_21124_(regen).m_19564_());
		PLAYER.m_21195_(regen);
		PLAYER.m_7292_(new MobEffectInstance(regen, 100, 0));
		assertTrue(fire("apply_effect"));
		MobEffectInstance e = PLAYER.m_21124_(regen);
		assertEquals(List.of(1, 600, false), List.of(e.m_19564_(), e.m_19557_(), e.getCurativeItems().isEmpty()));
		// With curable false the curative list comes out empty, and duration -1 is kept as given.
		try (var p = pack("a", "'type':'apply_effect','effect':'glowing','duration':-1,'curable':false")) {
			assertTrue(fire("a"));
		}
		SERVER.tick(10);
		e = PLAYER.m_21124_(MobEffects.f_19619_);
		assertEquals(List.of(-1, true), List.of(e.m_19557_(), e.getCurativeItems().isEmpty()));
	}

	@Test
	void skyfallNeedsFreeSlotAndOpenSpot() {
		// Filling slots 0 to 8 leaves no free slot, so skyfall fails. Freeing slot 4 while
		// blocking the spot 201 up still fails. With both open, the player ends at 264, 200 above
		// 64, with the event's item in slot 4.
		for (int i = 0; i < 9; i++) PLAYER.m_150109_().m_6836_(i, new ItemStack(Items.f_42415_));
		assertFalse(fire("skyfall"));
		PLAYER.m_150109_().m_6836_(4, ItemStack.f_41583_);
		BlockPos head = PLAYER.m_20183_().m_7918_(0, 201, 0);
		set(head, Blocks.f_50069_);
		assertFalse(fire("skyfall"));
		set(head, Blocks.f_50016_);
		assertTrue(fire("skyfall"));
		assertTrue(PLAYER.m_150109_().m_8020_(4).m_150930_(Items.f_42447_));
		assertEquals(264, PLAYER.m_20186_());
	}

	@Test
	void summonRingTargetingRollerWithSound() {
		// The sound count is sampled first, so exactly three zombie ambient sounds must be added,
		// one per zombie summoned at distance 4.
		int sounds = level().sounds().size();
		assertTrue(fire("summon"));
		List<Zombie> zombies = all(Zombie.class);
		assertEquals(3, zombies.size());
		for (Zombie z : zombies) {
			assertEquals(4, flat(z), 1e-9);
			assertSame(PLAYER, z.m_5448_());
		}
		assertEquals(Collections.nCopies(3, "minecraft:entity.zombie.ambient"), level().sounds().subList(sounds, level().sounds().size()));
	}

	@Test
	void summonGroupsAndOnSpawnAsEntity() throws Exception {
		BlockPos front = BlockPos.m_274561_(PLAYER.m_20185_(), 65, PLAYER.m_20189_() + 3);
		// The spot 3 ahead at height 65 is blocked first, and the whole summon fails rather than
		// placing part of it. Once the spot is cleared, the wolf lands exactly there with health 3
		// from its NBT, the single name variant, tamed to the player and persistent.
		try (var p = pack("s", "'type':'summon','title':'Boo','on_spawn':['kill'],'spawns':["
				+ "{'entity':'wolf','nbt':'{Health:3.0f}','nbt_variants':['{CustomName:Fido}'],'tame':true,'persistent':true},"
				+ "{'entity':'zombie','count':2,'placement':{'type':'scatter','min_radius':5,'max_radius':5},"
				+ "'attributes':{'generic.max_health':40},'full_health':true,'effects':[{'effect':'strength','amplifier':1}],"
				+ "'names':['Bob']},{'entity':'skeleton','placement':{'type':'ring'},'random_effects':40}]")) {
			set(front, Blocks.f_50069_);
			assertFalse(fire("s"));
			set(front, Blocks.f_50016_);
			assertTrue(fire("s"));
		}
		Wolf wolf = only(Wolf.class);
		assertEquals(List.of(PLAYER.m_20185_(), 65.0, PLAYER.m_20189_() + 3), at(wolf));
		assertEquals(List.of(3f, "Fido", true, true, PLAYER.m_20148_()), List.of(wolf.m_21223_(), wolf.m_7755_().getString(), wolf.isTame(), wolf.isPersistenceRequired(), wolf.getOwnerUUID()));
		List<Zombie> zombies = all(Zombie.class);
		assertEquals(2, zombies.size());
		for (Zombie z : zombies) {
			assertEquals(5, flat(z), 1.5);
			assertEquals(List.of(64.0, 40f, "Bob", 1), List.of(z.m_20186_(), z.m_21223_(), z.m_7755_().getString(), z.m_21124_(MobEffects.f_19600_).m_19564_()));
		}
		Skeleton s = only(Skeleton.class);
		// The skeleton's random effects, drawn from every registered effect, must each pass the
		// two type checks and carry duration -1.
		assertTrue(ForgeRegistries.MOB_EFFECTS.getValues().stream().filter(s::m_21023_).allMatch(e -> !e.m_8093_() && e != MobEffects.f_19609_ && s.m_21124_(e).m_19557_() == -1));
		assertEquals("Boo", lastMessage());
		SERVER.tick(5);
		// on_spawn kill runs as each summoned entity, so after 5 ticks all of them are dead while
		// the player lives.
		assertTrue(!wolf.m_6084_() && !s.m_6084_() && zombies.stream().noneMatch(Entity::m_6084_) && PLAYER.m_6084_());
		// Scattered spots round down to their block at negative coordinates too.
		PLAYER.m_8999_(level(), -2000.5, 64, -2000.5, 0, 0);
		try (var p = pack("n", "'type':'summon','spawns':[{'entity':'zombie','count':30,'placement':{'type':'scatter','min_radius':3,'max_radius':3}}]")) {
			assertTrue(fire("n"));
		}
		// Each scattered spot is taken as a block and then centred, which can move it up to about
		// 0.71, half a block's diagonal, off the radius-3 ring. All 30 must stay within that
		// distance.
		assertEquals(30, all(Zombie.class).stream().filter(Entity::m_6084_).filter(z -> Math.abs(flat(z) - 3) <= 0.71).count());
	}

	@Test
	void commandsAndVariantAtLevelTwo() throws Exception {
		// The player has permission level 0, yet the commands still give items because they run at
		// level 2. The unknown command is skipped, the leading slash of /give is accepted, and c's
		// variant adds one more item. n has only failing commands, so it returns false.
		PLAYER.setPermissionLevel(0);
		try {
			try (var p = pack("c", "'type':'command','commands':['give @s apple','nonsense','/give @s bread'],'variants':['give @s book']",
					"n", "'type':'command','commands':['nonsense'],'variants':['give @s nothing']")) {
				assertTrue(fire("c"));
				assertFalse(fire("n"));
			}
			assertTrue(fire("command"));
		} finally {
			PLAYER.setPermissionLevel(-1);
		}
		// Slots 0 to 3 hold apple, bread, c's variant item and the built-in command event's item,
		// and slot 4 stays empty, proving n gave nothing.
		assertEquals(List.of(Items.APPLE, Items.BREAD, Items.f_42517_, Items.f_42502_, Items.AIR),
				IntStream.range(0, 5).mapToObj(i -> PLAYER.m_150109_().m_8020_(i).m_41720_()).toList());
	}
}
