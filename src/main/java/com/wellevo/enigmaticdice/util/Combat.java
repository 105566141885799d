package com.wellevo.enigmaticdice.util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.Tags;

import top.theillusivec4.curios.api.CuriosApi;

public final class Combat {
    private Combat() {
    }

    // Treats allies as off-limits: teammates without friendly fire are exempt, and an owned entity is
    // spared when its owner is the attacker or one of the attacker's allies.
    public static boolean canHarm(LivingEntity attacker, LivingEntity target) {
        if (isAllied(attacker, target)) {
            return false;
        }
        if (target instanceof OwnableEntity ownable) {
            LivingEntity owner = ownable.m_269323_();
            // An ownable entity with no owner (null) falls through to being harmable.
            if (owner != null && (owner == attacker || isAllied(attacker, owner))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAllied(LivingEntity attacker, LivingEntity other) {
        Team team = attacker.m_5647_();
        // Allied only when both sides share the same team object and that team has friendly fire
        // switched off; an attacker with no team is allied with no one.
        return team != null && team == other.m_5647_() && !team.m_6260_();
    }

    // Boss detection through the Forge bosses entity type tag.
    public static boolean isBoss(Entity entity) {
        return entity.m_6095_().m_204039_(Tags.EntityTypes.BOSSES);
    }

    // whether a curio is worn; an entity without a curios inventory wears nothing
    public static boolean isWearing(LivingEntity entity, Item item) {
        // An empty curios inventory maps to false rather than throwing.
        return CuriosApi.getCuriosInventory(entity)
                .map(inventory -> inventory.isEquipped(item))
                .orElse(false);
    }

    // damage that must not shove the target: the pre-hit motion is restored after the hurt call.
    public static void hurtWithoutKnockback(LivingEntity target, DamageSource source, float amount) {
        // The velocity is captured before the hurt call because the hurt call adds the knockback;
        // putting the saved vector back afterwards cancels the push.
        Vec3 motion = target.m_20184_();
        target.m_6469_(source, amount);
        target.m_20256_(motion);
    }
}
