/*
 * Grants a permanent, non-curable level of one effect chosen from a configured list, raising that
 * effect by one step per roll up to the entry's max_level. canRun and run share Entry.canUpgrade,
 * so only entries the player can still raise are offered and chosen among. After the effect is
 * applied, the entry's optional message is shown to the player as a translation key.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.registries.ForgeRegistries;

public record PermanentEffects(List<Entry> effects) implements DiceAction {
    public static final MapCodec<PermanentEffects> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Entry.CODEC.listOf().fieldOf("effects").forGetter(PermanentEffects::effects)).apply(instance, PermanentEffects::new));

    @Override
    public boolean canRun(DiceContext context) {
        return this.effects.stream().anyMatch(effect -> effect.canUpgrade(context.player()));
    }

    @Override
    public Result run(DiceContext context) {
        ServerPlayer player = context.player();
        // This uses the same filter as canRun, so whenever canRun held the list is non-empty and
        // the random index below has a valid bound.
        List<Entry> effects = new ArrayList<>(this.effects.stream().filter(effect -> effect.canUpgrade(player)).toList());
        Entry entry = effects.get(context.random().m_188503_(effects.size()));
        // The new amplifier is one above the current one, or 0 when the player has no instance; an
        // active amplifier 1 becomes 2.
        int amplifier = 0;
        MobEffectInstance existing = player.m_21124_(entry.effect());
        if (existing != null)
            amplifier = existing.m_19564_() + 1;
        // A duration of -1 makes the effect endless, and clearing the curative list next stops
        // curative items from removing it.
        MobEffectInstance instance = new MobEffectInstance(entry.effect(), -1, amplifier, false, false);
        instance.setCurativeItems(new ArrayList<>());
        player.m_7292_(instance);

        // The key is turned into a translatable component and sent with false as the second
        // argument.
        entry.message().ifPresent(translationKey ->
                player.m_5661_(Component.m_237115_(translationKey), false));

        return Result.DONE;
    }

    /**
     * max_level counts levels from 1, while amplifiers start at 0, which is why canUpgrade
     * compares against maxLevel - 1.
     */
    public record Entry(MobEffect effect, int maxLevel, Optional<String> message) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ForgeRegistries.MOB_EFFECTS.getCodec().fieldOf("effect").forGetter(Entry::effect),
                ExtraCodecs.f_144629_.optionalFieldOf("max_level", 1).forGetter(Entry::maxLevel),
                Codec.STRING.optionalFieldOf("message").forGetter(Entry::message)).apply(instance, Entry::new));

        /**
         * With max_level 3, amplifiers 0 and 1 pass and amplifier 2 (level 3) stops further
         * upgrades; with the default of 1, only a player without the effect qualifies.
         */
        boolean canUpgrade(ServerPlayer player) {
            MobEffectInstance existing = player.m_21124_(this.effect);
            return existing == null || existing.m_19564_() < maxLevel - 1;
        }
    }
}
