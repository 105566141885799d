/*
 * Implements a sword that records on its own stack which kinds of creature it has killed.
 * recordKill appends each new type id to a string list in the stack's tag, kindsSlain counts that
 * list, and the tooltip shows the count. When the holder is hit, onHolderAttacked sends one
 * LookAtTargetPacket to every other living server player inside a sphere of the configured radius
 * whom Combat.canHarm allows to hurt the holder.
 */
package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.Config;
import com.wellevo.enigmaticdice.network.LookAtTargetPacket;
import com.wellevo.enigmaticdice.network.Network;
import com.wellevo.enigmaticdice.util.Combat;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

/**
 * Remembers every kind of creature slain with it; when its holder is attacked, nearby players
 * who could fight the holder have their view turned towards them.
 */
public class CrucibleOfRile extends ConfiguredSword {

    /**
     * The tag key under which the list of slain type ids is stored.
     */
    private static final String KINDS = "SlainKinds";
    /**
     * 8 is the NBT type id of string tags, so the list is read as a list of strings.
     */
    private static final int STRING_TAG = 8;

    public CrucibleOfRile(Properties properties) {
        super(Config.CRUCIBLE_ATTACK_DAMAGE::get, Config.CRUCIBLE_ATTACK_SPEED::get, properties);
    }

    /**
     * Each type id is stored at most once, so killing two zombies adds one entry and the count
     * grows only with new kinds. The scan is linear in the number of kinds already stored.
     */
    public static void recordKill(ItemStack weapon, String typeId, LivingEntity killed) {
        CompoundTag tag = weapon.m_41784_();
        ListTag kinds = tag.m_128437_(KINDS, STRING_TAG);
        if (kinds.stream().anyMatch(kind -> kind.m_7916_().equals(typeId))) {
            return;
        }
        kinds.add(StringTag.m_129297_(typeId));
        // getList hands back a detached list when the key is missing, so it is put back.
        tag.m_128365_(KINDS, kinds);
    }

    /**
     * A stack without a tag counts as 0, and this read does not give the stack a tag.
     */
    public static int kindsSlain(ItemStack weapon) {
        CompoundTag tag = weapon.m_41783_();
        return tag == null ? 0 : tag.m_128437_(KINDS, STRING_TAG).size();
    }

    /**
     * The radius is read once and the packet is built once, and the same packet object goes to
     * each recipient.
     */
    public static void onHolderAttacked(LivingEntity holder) {
        int radius = Config.CRUCIBLE_RADIUS.get();
        LookAtTargetPacket packet = new LookAtTargetPacket(holder.m_20148_(), Config.CRUCIBLE_LOOK_DURATION.get());
        // The box query returns everyone inside a cube of side 2×radius around the holder, and
        // within() trims that to a sphere. With radius 16, a player 10 blocks away on two axes
        // (10²+10²=200≤256) is sent the packet, while one 12 away on two axes (288>256) is not.
        // The holder is excluded, and so is any player who is not alive.
        for (ServerPlayer player : holder.m_9236_().m_6443_(ServerPlayer.class, holder.m_20191_().m_82400_(radius),
                p -> p != holder && p.m_6084_() && within(p, holder, radius) && Combat.canHarm(holder, p))) {
            Network.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    /**
     * Compares squared distances to avoid a square root. The radius is widened to double before it
     * is squared.
     */
    private static boolean within(LivingEntity a, LivingEntity b, int radius) {
        double dx = a.m_20185_() - b.m_20185_();
        double dy = a.m_20186_() - b.m_20186_();
        double dz = a.m_20189_() - b.m_20189_();
        return dx * dx + dy * dy + dz * dz <= (double) radius * radius;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // One component is built here and used twice: it is added among the detail lines and also
        // passed as the last argument of Tooltips.withDetails.
        Component kills = Component.m_237110_("tooltip.enigmaticdice.crucible_of_rile_kinds", kindsSlain(stack))
                .m_130940_(ChatFormatting.GOLD);
        Tooltips.withDetails(tooltip, lines -> {
            lines.add(Component.m_237115_("tooltip.enigmaticdice.crucible_of_rile_1"));
            // Reads the radius while the tooltip is built, so a config reload shows up the next
            // time the tooltip is drawn.
            lines.add(Component.m_237110_("tooltip.enigmaticdice.crucible_of_rile_2",
                    Config.CRUCIBLE_RADIUS.get()).m_130940_(ChatFormatting.GOLD));
            lines.add(Tooltips.blank());
            lines.add(kills);
        }, kills);
    }
}
