/*
 * Summons configured groups of entities around the player. canRun requires every group's placement
 * to report space. run computes one position per entity and spawns each entity at once or through
 * Scheduler after its delay. When onSpawn is set, those commands run as the new entity a few ticks
 * later via RunCommand.execute. Group.spawn builds the entity from NBT, applies attributes,
 * effects, names, targeting and taming, then adds it to the level. Placement follows Shape: a
 * point ahead of the player, evenly spaced points on a circle, or random points on the terrain
 * surface.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceCodecs;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.Scheduler;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Summons groups of entities around the player, with an optional title and commands run by each spawned entity.
 */
public record Summon(List<Summon.Group> spawns, Optional<Component> title, List<String> onSpawn) implements DiceAction {

    /**
     * Ticks between an entity's spawn and its onSpawn commands. The entity is checked for being
     * alive again when they run.
     */
    private static final int ON_SPAWN_DELAY = 5;

    /**
     * spawns is the only required field. title is a text component shown as a screen title to the
     * roller.
     */
    public static final MapCodec<Summon> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Group.CODEC.listOf().fieldOf("spawns").forGetter(Summon::spawns),
            ExtraCodecs.f_252442_.optionalFieldOf("title").forGetter(Summon::title),
            Codec.STRING.listOf().optionalFieldOf("on_spawn", List.of()).forGetter(Summon::onSpawn)
    ).apply(instance, Summon::new));

    @Override
    public boolean canRun(DiceContext context) {
        // Every group must pass, so one blocked FRONT placement stops the whole action. The check
        // uses the player's current position, while run computes positions again.
        return spawns.stream().allMatch(group -> group.placement().hasSpace(context.player()));
    }

    @Override
    public Result run(DiceContext context) {
        ServerPlayer player = context.player();

        for (Group group : spawns) {
            // Origin and facing are read at roll time and captured before scheduling, so delayed
            // entities land relative to where the player was when the die was rolled.
            Vec3 origin = player.m_20182_();
            // The look vector is flattened to the horizontal plane before normalizing, so looking
            // up or down does not change the FRONT offset.
            Vec3 forward = new Vec3(player.m_20154_().f_82479_, 0, player.m_20154_().f_82481_).m_82541_();

            for (int index = 0; index < group.count(); index++) {
                // Positions, including random SCATTER ones, are fixed here before any delay rather
                // than at spawn time.
                Vec3 spawnPos = group.placement().position(context.level(), origin, forward, index, group.count(), context.random());
                Runnable spawn = () -> {
                    Entity spawned = group.spawn(context, spawnPos);
                    if (spawned != null && !onSpawn.isEmpty()) Scheduler.schedule(ON_SPAWN_DELAY, () -> runOnSpawn(spawned));
                };

                // For example, delay 20 and interval 10 spawn entity 0 at tick 20, entity 1 at
                // tick 30 and entity 2 at tick 40. With both at 0, every entity spawns within this
                // call.
                int delay = group.delay() + group.interval() * index;
                if (delay <= 0) spawn.run();
                else Scheduler.schedule(delay, spawn);
            }
        }

        title.ifPresent(text -> {
            // Title timing is set first: no fade-in, 20 ticks shown, no fade-out.
            player.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(0, 20, 0));
            player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(text));
        });
        // DONE is returned even while spawns are still scheduled, and even if they later fail.
        return Result.DONE;
    }

    private void runOnSpawn(Entity spawned) {
        if (!spawned.m_6084_()) return; // no longer alive

        // Commands run with the spawned entity as their source at permission level 2, the same as
        // RunCommand, and their results are ignored.
        CommandSourceStack source = spawned.m_20203_()
                .m_81325_(2).m_81324_();
        for (String command : onSpawn) RunCommand.execute(source, command);
    }

    /**
     * One entry of spawns: which entity and how many, how its NBT and stats are set, where it
     * goes, and when it appears.
     */
    public record Group(EntityType<?> entity, int count, Optional<CompoundTag> nbt,
                        List<CompoundTag> nbtVariants, Placement placement, int delay,
                        int interval, boolean tame, boolean targetRoller, boolean persistent,
                        Map<Attribute, Double> attributes, boolean fullHealth, List<Effect> effects,
                        int randomEffects, List<String> names, Optional<SoundEvent> sound) {

        /**
         * placement defaults to Placement.FRONT, which is 3 blocks ahead and 1 up with
         * require_space on. An explicit placement instead defaults to height 0 with require_space
         * off.
         */
        static final Codec<Group> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ForgeRegistries.ENTITY_TYPES.getCodec().fieldOf("entity").forGetter(Group::entity),
                ExtraCodecs.f_144629_.optionalFieldOf("count", 1).forGetter(Group::count),
                DiceCodecs.SNBT.optionalFieldOf("nbt").forGetter(Group::nbt),
                // One random variant is merged over the base nbt
                DiceCodecs.SNBT.listOf().optionalFieldOf("nbt_variants", List.of()).forGetter(Group::nbtVariants),
                Placement.CODEC.optionalFieldOf("placement", Placement.FRONT).forGetter(Group::placement),
                ExtraCodecs.f_144628_.optionalFieldOf("delay", 0).forGetter(Group::delay),
                ExtraCodecs.f_144628_.optionalFieldOf("interval", 0).forGetter(Group::interval),
                Codec.BOOL.optionalFieldOf("tame", false).forGetter(Group::tame),
                Codec.BOOL.optionalFieldOf("target_roller", false).forGetter(Group::targetRoller),
                Codec.BOOL.optionalFieldOf("persistent", false).forGetter(Group::persistent),
                Codec.unboundedMap(ForgeRegistries.ATTRIBUTES.getCodec(), Codec.DOUBLE)
                        .optionalFieldOf("attributes", Map.of()).forGetter(Group::attributes),
                Codec.BOOL.optionalFieldOf("full_health", false).forGetter(Group::fullHealth),
                Effect.CODEC.listOf().optionalFieldOf("effects", List.of()).forGetter(Group::effects),
                ExtraCodecs.f_144628_.optionalFieldOf("random_effects", 0).forGetter(Group::randomEffects),
                Codec.STRING.listOf().optionalFieldOf("names", List.of()).forGetter(Group::names),
                ForgeRegistries.SOUND_EVENTS.getCodec().optionalFieldOf("sound").forGetter(Group::sound)
        ).apply(instance, Group::new));

        @Nullable
        Entity spawn(DiceContext context, Vec3 pos) {
            ServerLevel level = context.level();
            // The level's random is used here, not context.random(), for NBT variants, names and
            // random effects.
            RandomSource random = level.f_46441_;

            CompoundTag tag = nbt.map(CompoundTag::m_6426_).orElseGet(CompoundTag::new);
            if (!nbtVariants.isEmpty()) tag.m_128391_(nbtVariants.get(random.m_188503_(nbtVariants.size())));
            // The id is always overwritten from the entity field, so any id inside nbt or a
            // variant has no effect.
            tag.m_128359_("id", ForgeRegistries.ENTITY_TYPES.getKey(entity).toString());
            // The callback sets pos while keeping the rotation the entity was created with. A null
            // result means the tag produced no entity.
            Entity spawned = EntityType.m_20645_(tag, level, e -> {
                e.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, e.m_146908_(), e.m_146909_());
                return e;
            });
            if (spawned == null) return null;

            // onlinePlayer may be null, in which case targeting and taming are skipped.
            ServerPlayer target = context.onlinePlayer();
            if (spawned instanceof LivingEntity living) {
                // Attributes the entity lacks yield no instance and are skipped.
                attributes.forEach((attribute, value) -> {
                    AttributeInstance instance = living.m_21051_(attribute);
                    if (instance != null) instance.m_22100_(value);
                });
                // This runs after the attribute loop, so it reads values already changed by
                // attributes.
                if (fullHealth) living.m_21153_(living.m_21233_());
                for (Effect effect : effects) living.m_7292_(effect.create());
                // The pool is built only when randomEffects is above 0. Picks are with
                // replacement, so one effect can be drawn twice. Each lasts -1 at amplifier 0,
                // with ambient and visible both false.
                List<MobEffect> pool = randomEffects > 0 ? randomEffectPool() : List.of();
                for (int i = 0; i < randomEffects && !pool.isEmpty(); i++) {
                    living.m_7292_(new MobEffectInstance(
                            pool.get(random.m_188503_(pool.size())), -1, 0, false, false));
                }
            }
            if (!names.isEmpty()) {
                spawned.m_6593_(Component.m_237113_(
                        names.get(random.m_188503_(names.size()))));
            }
            if (spawned instanceof Mob mob) {
                if (persistent) mob.m_21530_();
                if (targetRoller && target != null) mob.m_6710_(target);
            }
            if (tame && target != null) {
                if (spawned instanceof TamableAnimal tamed) tamed.m_21828_(target);
                else if (spawned instanceof AbstractHorse horse) horse.m_30637_(target);
            }
            // The level may refuse the entity; then nothing was spawned
            if (!level.m_8860_(spawned)) return null;

            // The sound plays only after a successful add, at the block containing pos, in the
            // hostile category at volume 1.2 and pitch 1.
            sound.ifPresent(event -> level.m_5594_(null, BlockPos.m_274446_(pos),
                    event, SoundSource.HOSTILE, 1.2f, 1f));
            return spawned;
        }

        /**
         * Candidates are every registered effect except MobEffects.f_19609_ and the m_8093_
         * effects that RandomPotion treats as instant.
         */
        private static List<MobEffect> randomEffectPool() {
            List<MobEffect> pool = new ArrayList<>();
            for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) {
                if (effect == MobEffects.f_19609_ || effect.m_8093_()) continue;
                pool.add(effect);
            }
            return pool;
        }
    }

    /**
     * An effect applied to a spawned entity. The codec limits amplifier to 0-127 and duration to
     * -1 or more, with -1 as the default.
     */
    public record Effect(MobEffect effect, int amplifier, int duration, boolean ambient, boolean visible) {

        static final Codec<Effect> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ForgeRegistries.MOB_EFFECTS.getCodec().fieldOf("effect").forGetter(Effect::effect),
                Codec.intRange(0, 127).optionalFieldOf("amplifier", 0).forGetter(Effect::amplifier),
                Codec.intRange(-1, Integer.MAX_VALUE).optionalFieldOf("duration", -1).forGetter(Effect::duration),
                Codec.BOOL.optionalFieldOf("ambient", false).forGetter(Effect::ambient),
                Codec.BOOL.optionalFieldOf("visible", false).forGetter(Effect::visible)
        ).apply(instance, Effect::new));

        MobEffectInstance create() {
            // -1 is an infinite duration
            return new MobEffectInstance(effect, duration, amplifier, ambient, visible);
        }
    }

    /**
     * Placement style. The codec reads and writes the lowercase names given here.
     */
    public enum Shape implements StringRepresentable {
        FRONT("front"),
        RING("ring"),
        SCATTER("scatter");

        static final Codec<Shape> CODEC = StringRepresentable.m_216439_(Shape::values);

        private final String name;

        Shape(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }

    /**
     * Where a group's entities appear relative to the player. distance is used by FRONT and RING,
     * minRadius, maxRadius and heightmap by SCATTER, and height is added by all three shapes.
     */
    public record Placement(Shape type, double distance, double height, boolean requireSpace,
                            double minRadius, double maxRadius, Heightmap.Types heightmap) {

        static final Placement FRONT = new Placement(Shape.FRONT, 3, 1, true,
                0, 0, Heightmap.Types.WORLD_SURFACE);

        static final Codec<Placement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Shape.CODEC.fieldOf("type").forGetter(Placement::type),
                Codec.DOUBLE.optionalFieldOf("distance", 3.0).forGetter(Placement::distance),
                Codec.DOUBLE.optionalFieldOf("height", 0.0).forGetter(Placement::height),
                Codec.BOOL.optionalFieldOf("require_space", false).forGetter(Placement::requireSpace),
                Codec.DOUBLE.optionalFieldOf("min_radius", 0.0).forGetter(Placement::minRadius),
                Codec.DOUBLE.optionalFieldOf("max_radius", 0.0).forGetter(Placement::maxRadius),
                Heightmap.Types.f_64274_.optionalFieldOf("heightmap", Heightmap.Types.WORLD_SURFACE).forGetter(Placement::heightmap)
        ).apply(instance, Placement::new));

        boolean hasSpace(ServerPlayer player) {
            // Only FRONT with require_space is checked, so RING and SCATTER always pass.
            if (!requireSpace || type != Shape.FRONT) return true;
            Vec3 forward = new Vec3(player.m_20154_().f_82479_, 0, player.m_20154_().f_82481_).m_82541_();
            BlockPos pos = BlockPos.m_274446_(player.m_20182_().m_82549_(forward.m_82490_(distance))
                    .m_82520_(0, height, 0));
            // Tests the block that contains the FRONT position computed below.
            return player.m_9236_().m_8055_(pos).m_60812_(player.m_9236_(), pos).m_83281_();
        }

        Vec3 position(ServerLevel level, Vec3 origin, Vec3 forward, int index, int count, RandomSource random) {
            return switch (type) {
                case FRONT -> origin.m_82549_(forward.m_82490_(distance)).m_82520_(0, height, 0);
                case RING -> {
                    // Entities are spread evenly. With count 4, indexes 0 to 3 sit at 0, 90, 180
                    // and 270 degrees, distance blocks from the origin on the x/z plane.
                    double angle = Math.toRadians(index * 360.0 / count);
                    yield origin.m_82520_(distance * Math.cos(angle), height, distance * Math.sin(angle));
                }
                case SCATTER -> {
                    double angle = random.m_188500_() * Math.PI * 2;
                    // The radius is uniform between minRadius and maxRadius. With both at their
                    // default of 0, every entity lands on the player's own column.
                    double radius = minRadius + (maxRadius - minRadius) * random.m_188500_();
                    // x and z are floored to block coordinates and then centred with +0.5. For
                    // example, origin x 10.3 with an offset of -2.6 gives 7 and then 7.5. y is the
                    // chosen heightmap at that column plus height.
                    int x = Mth.m_14107_(origin.f_82479_ + Math.cos(angle) * radius);
                    int z = Mth.m_14107_(origin.f_82481_ + Math.sin(angle) * radius);
                    yield new Vec3(x + 0.5, level.m_6924_(heightmap, x, z) + height, z + 0.5);
                }
            };
        }
    }
}
