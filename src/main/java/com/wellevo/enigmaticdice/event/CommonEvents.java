/*
 * Forge event handlers, registered through the EventBusSubscriber annotation, that connect the
 * mod's items and effects to gameplay. Player ticks drive GravityHandler in the START phase, and
 * server-side luck and health-boost upkeep at END. Attacks pass through two handlers: the
 * default-priority one may cancel them for a Ring of Agility dodge or a Divine Shield block, and
 * the LOWEST one reacts only to hits that got through. Dice come from monster drops and block
 * breaks, both capped by canEarnDie's play-time quota, and also from non-task advancements and
 * configured loot tables.
 */
package com.wellevo.enigmaticdice.event;

import com.wellevo.enigmaticdice.Config;
import com.wellevo.enigmaticdice.command.DiceCommand;
import com.wellevo.enigmaticdice.item.CrucibleOfRile;
import com.wellevo.enigmaticdice.item.DivineShield;
import com.wellevo.enigmaticdice.item.FourLeafClover;
import com.wellevo.enigmaticdice.item.RingOfAgility;
import com.wellevo.enigmaticdice.item.SoulEater;
import com.wellevo.enigmaticdice.registry.ModEffects;
import com.wellevo.enigmaticdice.registry.ModItems;
import com.wellevo.enigmaticdice.registry.ModSounds;
import com.wellevo.enigmaticdice.registry.ModStats;
import com.wellevo.enigmaticdice.util.Combat;

import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "enigmaticdice")
public final class CommonEvents {

    private CommonEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;

        // GravityHandler runs at START on both sides and the method then returns, so everything
        // below runs only in the END phase.
        if (event.phase == TickEvent.Phase.START) {
            GravityHandler.tick(player);
            return;
        }

        // Luck and health-boost upkeep happen on the server only.
        if (player.m_9236_().f_46443_) return;

        // Luck is refreshed when f_19797_ is a multiple of 10, and boost expiry is checked when it
        // is a multiple of 20.
        if (player.f_19797_ % 10 == 0) {
            FourLeafClover.updateLuck(player);
        }

        if (player.f_19797_ % 20 == 0) {
            SoulEater.expireHealthBoost(player);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity entity = event.getEntity();
        DamageSource source = event.getSource();

        // Both checks below run server-side only, and sources tagged DamageTypeTags.f_268738_ skip
        // them entirely.
        if (entity.m_9236_().f_46443_ || source.m_269533_(DamageTypeTags.f_268738_)) return;

        // Ring of Agility: a chance to dodge attacks that have an attacker, before any shield block fires
        if (source.m_7639_() != null
                && Combat.isWearing(entity, ModItems.RING_OF_AGILITY.get())
                && entity.m_217043_().m_188500_() < RingOfAgility.dodgeChance(entity)) {
            // The dodge roll is a fresh double checked against dodgeChance. For example, a chance
            // of 0.2 cancels the hit whenever the roll is below 0.2. Returning here means a dodged
            // hit never reaches tryBlock.
            event.setCanceled(true);
            return;
        }

        // Divine Shield: players wearing it may block the attack outright
        if (event.getAmount() > 0 && entity instanceof Player player) {
            // Only positive amounts against player victims reach this point. Because &&
            // short-circuits, tryBlock is called only while the shield is worn, and its result
            // alone decides the cancellation.
            if (Combat.isWearing(player, ModItems.DIVINE_SHIELD.get())
                    && ((DivineShield) ModItems.DIVINE_SHIELD.get()).tryBlock(player)) {
                event.setCanceled(true);
                return;
            }
        }

    }

    /**
     * Runs after every other priority, so attacks cancelled by a Divine Shield block or a Ring of Agility
     * dodge are ignored. Never cancels the event itself.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttackLate(LivingAttackEvent event) {
        LivingEntity victim = event.getEntity();
        Entity attacker = event.getSource().m_7639_();
        // Ignore cancelled, self-inflicted and trivial hits
        if (event.isCanceled() || victim.m_9236_().f_46443_
                || attacker == null || attacker == victim || event.getAmount() <= 1.0f) return;

        // Notify a Crucible of Rile held in the main hand
        if (victim.m_21205_().m_41720_() instanceof CrucibleOfRile) {
            // Only hits above 1.0 from another entity reach this line. A hit of exactly 1.0 is
            // ignored, and so are hits from the victim itself.
            CrucibleOfRile.onHolderAttacked(victim);
        }
    }

    /** Records kills made by a player holding a Crucible of Rile. */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // The killer comes from m_7640_, while the drop handler reads m_7639_. Only ServerPlayer
        // killers holding the crucible in m_21205_ are recorded.
        if (!(event.getSource().m_7640_() instanceof ServerPlayer killer)) return;
        ItemStack weapon = killer.m_21205_();
        if (!(weapon.m_41720_() instanceof CrucibleOfRile)) return;
        // Kills are keyed by the entity type's registry name as a string. A type with no registry
        // key records nothing.
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_());
        if (type != null) {
            CrucibleOfRile.recordKill(weapon, type.toString(), event.getEntity());
        }
    }

    /** Prevents fall damage with the Moon family, the Gravity Core or Day on the Moon. */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();
        // Entities under Day on the Moon take none either, even without the item
        if (entity.m_21023_(ModEffects.DAY_ON_THE_MOON.get())
                || (entity instanceof Player player
                && (Combat.isWearing(player, ModItems.GRAVITY_CORE.get())
                || GravityHandler.negatesFall(player)))) {
            // A multiplier of 0 removes the damage without cancelling the fall event. Day on the
            // Moon is checked first and applies to any living entity, while the worn and hotbar
            // checks apply only to players.
            event.setDamageMultiplier(0);
        }
    }

    /** Plays the unfreeze sound when Frost Hit wears off a living entity. */
    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        // The instance is checked for null before its effect is compared with Frost Hit.
        if (event.getEffectInstance() == null
                || event.getEffectInstance().m_19544_() != ModEffects.FROST_HIT.get()) return;
        LivingEntity entity = event.getEntity();
        // The sound plays only for entities that pass m_6084_, at the entity's own coordinates.
        if (entity.m_6084_()) {
            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    ModSounds.PERMAFROST_UNFROZEN.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        }
    }

    /** Grants Enigmatic Dice from monster drops, with a configurable chance. */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // A die needs a Monster victim and a ServerPlayer as the source entity; fake players are
        // excluded next.
        if (!(event.getEntity() instanceof Monster monster) || !(event.getSource().m_7639_() instanceof ServerPlayer player)) return;
        if (player instanceof FakePlayer) return;

        // The chance roll runs first, and canEarnDie only applies the time quota. For example, a
        // chance of 0.05 passes on about one kill in twenty.
        if (player.m_217043_().m_188500_() < Config.MOB_DROP_CHANCE.get() && canEarnDie(player, ModStats.DICE_FROM_MOB, Config.MOB_DICE_TIME_INTERVAL.get())) {
            // Spawn dice as drop with mob
            event.getDrops().add(new ItemEntity(monster.m_9236_(), monster.m_20185_(), monster.m_20186_(), monster.m_20189_(), new ItemStack(ModItems.ENIGMATIC_DIE.get())));
            // The same stat is passed to canEarnDie, which reads it back when checking the quota.
            player.m_36220_(ModStats.DICE_FROM_MOB);
            player.m_5661_(Component.m_237115_("enigmaticdice.mob_drop." + player.m_217043_().m_188503_(4)), false);
        }
    }

    /** Grants Enigmatic Dice from block breaking, with a configurable chance. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // LOWEST priority and the isCanceled check mean a break that another handler cancelled
        // never yields a die.
        if (event.isCanceled() || !(event.getPlayer() instanceof ServerPlayer player) || player instanceof FakePlayer) return;

        // An ItemEntity can be added only to a real Level, so other level accessors are skipped.
        if (!(event.getLevel() instanceof Level level)) return;
        if (player.m_217043_().m_188500_() < Config.BLOCK_DROP_CHANCE.get() && canEarnDie(player, ModStats.DICE_FROM_BLOCK, Config.BLOCK_DICE_TIME_INTERVAL.get())) {
            // Spawn the die at the centre of the broken block
            level.m_7967_(new ItemEntity(level, event.getPos().m_123341_() + 0.5, event.getPos().m_123342_() + 0.5, event.getPos().m_123343_() + 0.5, new ItemStack(ModItems.ENIGMATIC_DIE.get())));
            player.m_36220_(ModStats.DICE_FROM_BLOCK);
            player.m_5661_(Component.m_237115_("enigmaticdice.block_break"), false);
        }
    }

    /**
     * Caps the earned dice at one per intervalMinutes of play. The f_144256_ statistic divided by
     * 1200 is taken as minutes played. Example: 95 minutes with an interval of 30 gives 95 / 30 =
     * 3 by integer division, so a fourth die is refused until a further 25 minutes have been
     * played.
     */
    private static boolean canEarnDie(ServerPlayer player, ResourceLocation stat, int intervalMinutes) {
        // An interval of 0 turns the cap off, and it also prevents a division by zero in the quota
        // below.
        if (intervalMinutes == 0) return true;
        int playMinutes = player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_144256_)) / 1200;
        return player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(stat)) < playMinutes / intervalMinutes;
    }

    /** Grants Enigmatic Dice from advancements, preventing farming by limiting them to challenge/goal type. */
    @SubscribeEvent
    public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player instanceof FakePlayer) return;

        DisplayInfo display = event.getAdvancement().m_138320_();
        // Advancements with no display info or with a TASK frame give nothing, so only the other
        // frame types drop a die.
        if (display == null || display.m_14992_() == FrameType.TASK) return;

        // The die spawns half a block above the player's position rather than being inserted into
        // the inventory.
        player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_() + 0.5, player.m_20189_(), new ItemStack(ModItems.ENIGMATIC_DIE.get())));
        player.m_5661_(Component.m_237115_("enigmaticdice.advancement_earned." + player.m_217043_().m_188503_(5)), false);
    }

    /** Adds the enigmatic die to configured loot tables. */
    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // Only loot tables whose name appears in Config.lootTables() are changed.
        if (!Config.lootTables().contains(event.getName())) return;

        // Adds a separate pool of one roll whose only entry is the die, gated by CHEST_CHANCE. For
        // example, 0.1 puts a die in about one in ten generated loots, and the table's existing
        // pools are left untouched.
        event.getTable().addPool(LootPool.m_79043_()
                .name("enigmaticdice:enigmatic_die")
                .m_165133_(ConstantValue.m_165692_(1))
                .m_79076_(LootItem.m_79579_(ModItems.ENIGMATIC_DIE.get()))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(Config.CHEST_CHANCE.get().floatValue()))
                .m_79082_());
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // The dice command is registered each time Forge fires this event with a dispatcher.
        DiceCommand.register(event.getDispatcher());
    }
}
