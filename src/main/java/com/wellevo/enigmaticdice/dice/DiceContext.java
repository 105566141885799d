package com.wellevo.enigmaticdice.dice;

import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

/**
 * Everything an action needs while running: the target player, a random source, and the per-roll handle
 * ({@link #announce()}, {@link #fallback()}) for events that resolve asynchronously.
 */
public final class DiceContext {
    private final ServerPlayer player;
    private final DiceEvent event;
    private final Set<ResourceLocation> tried;

    DiceContext(ServerPlayer player, DiceEvent event, Set<ResourceLocation> tried) {
        this.player = player;
        this.event = event;
        this.tried = tried;
    }

    public ServerPlayer player() {
        return player;
    }

    public ServerLevel level() {
        return player.m_284548_();
    }

    public RandomSource random() {
        return player.m_217043_();
    }

    public MinecraftServer server() {
        return player.f_8924_;
    }

    public UUID playerId() {
        return player.m_20148_();
    }

    /** The player if still online and alive, else null — deferred work must re-check before touching them. */
    @Nullable
    public ServerPlayer onlinePlayer() {
        // Looks the player up by id instead of trusting the stored reference, so deferred work
        // only reaches a player the server currently lists and who is alive.
        ServerPlayer found = server().m_6846_().m_11259_(player.m_20148_());
        return found != null && found.m_6084_() ? found : null;
    }

    /**
     * Call when the event completes: reports the configured message to the player. Multi-phase events should
     * defer this until the effect actually lands rather than when it's started.
     */
    public void announce() {
        ServerPlayer target = onlinePlayer();
        if (target == null) {
            return;
        }
        DiceSettings settings = event.settings();
        // An event without a message announces nothing.
        settings.message().ifPresent(base -> {
            // With message_variants 3, the key is base + ".0", ".1" or ".2", chosen by the
            // player's random. With 0 the base key is used as is.
            String key = settings.messageVariants() > 0
                    ? base + "." + target.m_217043_().m_188503_(settings.messageVariants()) : base;
            target.m_5661_(Component.m_237115_(key), false);
        });
    }

    /** Roll another event for the player of this one, skipping every event already tried in this roll. */
    public void fallback() {
        ServerPlayer target = onlinePlayer();
        if (target != null) {
            // The same tried set is passed on and mutated, so events rolled here are also excluded
            // from any further fallback of this roll.
            DiceRoller.roll(target, tried);
        }
    }
}
