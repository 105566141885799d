/*
 * Teleports the player next to a structure picked at random from a configured list. candidates
 * resolves the listed ids against the level's structure registry, and canRun needs at least one to
 * resolve. run searches synchronously from the player's position and returns FAILED when nothing
 * is found. Otherwise it starts a surface teleport at an offset from the structure and returns
 * PENDING, leaving announce or fallback to the teleport callback.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.SafeTeleport;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.levelgen.structure.Structure;

public record TeleportToStructure(List<ResourceLocation> structures,
                                  int radius,
                                  int offsetX,
                                  int offsetZ,
                                  float yaw) implements DiceAction {
    /**
     * Defaults are radius 100, offset_x 100, offset_z 0 and yaw 90; the offsets are plain ints and
     * may be negative.
     */
    public static final MapCodec<TeleportToStructure> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.f_135803_.listOf().fieldOf("structures").forGetter(TeleportToStructure::structures),
            ExtraCodecs.f_144629_.optionalFieldOf("radius", 100).forGetter(TeleportToStructure::radius),
            Codec.INT.optionalFieldOf("offset_x", 100).forGetter(TeleportToStructure::offsetX),
            Codec.INT.optionalFieldOf("offset_z", 0).forGetter(TeleportToStructure::offsetZ),
            Codec.FLOAT.optionalFieldOf("yaw", 90.0f).forGetter(TeleportToStructure::yaw)
    ).apply(instance, TeleportToStructure::new));

    @Override
    public boolean canRun(final DiceContext context) {
        return !candidates(context.level()).isEmpty();
    }

    @Override
    public Result run(final DiceContext context) {
        final ServerLevel level = context.level();
        final List<Holder<Structure>> candidates = candidates(level);
        final Holder<Structure> structure = candidates.get(context.random().m_188503_(candidates.size()));
        // The search gets a holder set holding only the chosen structure, so it cannot find a
        // different listed one. canRun checks only that the id is in the registry, so a structure
        // that cannot be found here shows up as a null result below.
        final Pair<BlockPos, Holder<Structure>> found = level.m_7726_().m_8481_().m_223037_(
                level, HolderSet.m_205809_(structure), context.player().m_20183_(), radius, false);
        if (found == null) {
            return Result.FAILED;
        }
        // With the default offsets, a structure found at x 1000, z -200 gives a target of x 1100,
        // z -200. The y offset is 0, and toSurface takes only x and z anyway.
        final BlockPos target = found.getFirst().m_7918_(offsetX, 0, offsetZ);
        // The configured yaw is used, not the player's own facing.
        SafeTeleport.toSurface(context.player(), level, target.m_123341_(), target.m_123343_(), yaw, success -> {
            if (success) {
                context.announce();
            } else {
                context.fallback();
            }
        });
        return Result.PENDING;
    }

    private List<Holder<Structure>> candidates(final ServerLevel level) {
        final Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
        return structures.stream()
                .map(id -> registry.m_203636_(ResourceKey.m_135785_(Registries.f_256944_, id)))
                .flatMap(Optional::stream)
                .<Holder<Structure>>map(holder -> holder)
                .toList();
    }
}
