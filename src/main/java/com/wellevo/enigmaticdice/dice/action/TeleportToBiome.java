/*
 * Teleports the player to a biome picked at random from a configured list. candidates keeps only
 * the listed biomes that the level's biome source can produce, and canRun requires at least one.
 * run picks one, captures the origin, biome source and climate sampler on the server thread,
 * starts the search in the background and returns PENDING. The outcome is reported later through
 * context.announce or context.fallback.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.EnigmaticDice;
import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.SafeTeleport;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public record TeleportToBiome(List<ResourceLocation> biomes,
                              int radius,
                              int horizontalStep,
                              int verticalStep) implements DiceAction {
    /**
     * biomes is required; radius, horizontal_step and vertical_step default to 4480, 64 and 128
     * and go straight to the biome search.
     */
    public static final MapCodec<TeleportToBiome> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.f_135803_.listOf().fieldOf("biomes").forGetter(TeleportToBiome::biomes),
            ExtraCodecs.f_144629_.optionalFieldOf("radius", 4_480).forGetter(TeleportToBiome::radius),
            ExtraCodecs.f_144629_.optionalFieldOf("horizontal_step", 64).forGetter(TeleportToBiome::horizontalStep),
            ExtraCodecs.f_144629_.optionalFieldOf("vertical_step", 128).forGetter(TeleportToBiome::verticalStep)
    ).apply(instance, TeleportToBiome::new));

    @Override
    public boolean canRun(final DiceContext context) {
        return !candidates(context.level()).isEmpty();
    }

    @Override
    public Result run(final DiceContext context) {
        final ServerLevel level = context.level();
        final List<ResourceKey<Biome>> candidates = candidates(level);
        // run relies on canRun having passed, so the list is non-empty when an index is drawn from
        // it.
        final ResourceKey<Biome> biome = candidates.get(context.random().m_188503_(candidates.size()));
        final BlockPos origin = context.player().m_20183_();
        final BiomeSource source = level.m_7726_().m_8481_().m_62218_();
        // These are read before the task starts, so the background search needs nothing from the
        // chunk source.
        final Climate.Sampler sampler = level.m_7726_().m_214994_().m_224579_();

        // The biome search runs in the background; the result is handled back on the server thread.
        CompletableFuture.supplyAsync(
                () -> source.m_214004_(origin, radius, horizontalStep, verticalStep,
                        holder -> holder.m_203565_(biome), sampler, level),
                Util.m_183991_()
        ).whenCompleteAsync((found, error) -> {
            // A failed search is logged but not returned from here. CompletableFuture passes a
            // null result along with the error, so the found == null check below turns the failure
            // into a fallback.
            if (error != null) {
                EnigmaticDice.LOGGER.error("Biome search for {} failed", biome.m_135782_(), error);
            }
            final ServerPlayer player = context.onlinePlayer();
            // If the player has gone offline, no fallback is given and the roll ends silently.
            if (player == null) {
                return;
            }
            // A null result means nothing matched within radius or the search failed. A player who
            // has changed level since the roll also gets the fallback, because the position
            // belongs to level.
            if (found == null || player.m_284548_() != level) {
                context.fallback();
                return;
            }
            final BlockPos pos = found.getFirst();
            // Only the found x and z are used; SafeTeleport.toSurface settles the height, and the
            // player keeps the facing from player.m_146908_().
            SafeTeleport.toSurface(player, level, pos.m_123341_(), pos.m_123343_(), player.m_146908_(), success -> {
                if (success) {
                    context.announce();
                } else {
                    context.fallback();
                }
            });
        }, context.server());
        return Result.PENDING;
    }

    /**
     * An id that matches no holder in the source's set is dropped, so a list made only of such ids
     * makes canRun false.
     */
    private List<ResourceKey<Biome>> candidates(final ServerLevel level) {
        final Set<Holder<Biome>> possible = level.m_7726_().m_8481_()
                .m_62218_().m_207840_();
        return biomes.stream()
                .map(id -> ResourceKey.m_135785_(Registries.f_256952_, id))
                .filter(key -> possible.stream().anyMatch(holder -> holder.m_203565_(key)))
                .toList();
    }
}
