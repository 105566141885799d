package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.Config;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Each kill adds to a max-health bonus up to the configured cap; the bonus ends a configured time
 * after the last kill.
 */
public class SoulEater extends ConfiguredSword {

    /**
     * A fixed id lets each kill find and replace the same modifier instead of stacking new ones.
     */
    private static final UUID HEALTH_ID = UUID.fromString("9b7e4c1a-3d52-4f86-a0e9-6c2b18d5f7a3");
    /** Game time at which the bonus ends, in the player's persistent data. */
    private static final String ENDS = "enigmaticdice:soul_eater_ends";

    public SoulEater(Properties properties) {
        super(Config.SOUL_EATER_ATTACK_DAMAGE::get, Config.SOUL_EATER_ATTACK_SPEED::get, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // hurtEnemy runs after the damage, so a target no longer alive was killed by this hit.
        if (!attacker.m_9236_().f_46443_ && attacker instanceof Player player && !target.m_6084_()) {
            AttributeInstance health = player.m_21051_(Attributes.f_22276_);
            if (health != null) {
                AttributeModifier current = health.m_22111_(HEALTH_ID);
                // With the defaults of 2 per kill and a cap of 20, the tenth kill reaches 20 and
                // later kills stay at 20.
                double bonus = Math.min(Config.SOUL_EATER_MAX_HEALTH.get(),
                        (current == null ? 0.0 : current.m_22218_()) + Config.SOUL_EATER_HEALTH_PER_KILL.get());
                // An instance holds one modifier per id, so the old one must go before the grown
                // one is added.
                if (current != null) health.m_22120_(HEALTH_ID);
                health.m_22118_(new AttributeModifier(HEALTH_ID, "Soul Eater health", bonus,
                        AttributeModifier.Operation.ADDITION));
                // Every kill pushes the end time out again, so the bonus lasts its duration after
                // the last kill.
                player.getPersistentData().m_128356_(ENDS,
                        player.m_9236_().m_46467_() + Config.SOUL_EATER_DURATION.get());
            }
        }
        return super.m_7579_(stack, target, attacker);
    }

    /**
     * The bonus ends once game time reaches the stored end, or at once if no end time is stored.
     */
    public static void expireHealthBoost(Player player) {
        CompoundTag data = player.getPersistentData();
        AttributeInstance health = player.m_21051_(Attributes.f_22276_);
        // The modifier is transient, so after a reload only the stored end time may be left.
        if (health == null || health.m_22111_(HEALTH_ID) == null) {
            data.m_128473_(ENDS);
            return;
        }
        if (data.m_128441_(ENDS) && player.m_9236_().m_46467_() < data.m_128454_(ENDS)) {
            return;
        }
        health.m_22120_(HEALTH_ID);
        data.m_128473_(ENDS);
        // The maximum has just shrunk, so health is lowered to keep it from staying above the new
        // maximum.
        if (player.m_21223_() > player.m_21233_()) {
            player.m_21153_(player.m_21233_());
        }
    }
}
