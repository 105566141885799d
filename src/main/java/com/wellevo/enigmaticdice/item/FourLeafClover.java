/*
 * Gives a player bonus luck equal to the number of clover items they carry, up to a configured
 * cap, and adds tooltip lines describing the effect. updateLuck uses count to total the clovers
 * across every inventory slot and clamps that total to the cap. It replaces the fixed-UUID
 * modifier only when its amount differs from the new value.
 */
package com.wellevo.enigmaticdice.item;

import com.wellevo.enigmaticdice.Config;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Luck stacks linearly per carried clover, capped by the configured clover luck cap.
 * The bonus is a transient modifier, recomputed by {@link #updateLuck} from the
 * current inventory total.
 */
public class FourLeafClover extends Item {
    /**
     * A fixed id lets each recomputation find and replace the modifier it added earlier instead of
     * stacking new ones.
     */
    private static final UUID LUCK_ID = UUID.fromString("31f427bc-d370-4bd0-8070-26cff86276e4");

    public FourLeafClover(Properties props) {
        super(props);
    }

    public static void updateLuck(Player player) {
        AttributeInstance luck = player.m_21051_(Attributes.f_22286_);
        if (luck == null) return;

        int carried = count(player.m_150109_());
        // Example: stacks of 3 and 2 clovers give 5 carried, and with a cap of 3 the bonus is 3.
        int capped = Math.min(carried, Config.CLOVER_LUCK_CAP.get());

        AttributeModifier current = luck.m_22111_(LUCK_ID);
        // Returning when the amount already matches avoids a remove-and-add on every call.
        if (current != null && current.m_22218_() == capped) return;
        if (current != null) luck.m_22120_(LUCK_ID);
        // A total of zero leaves the old modifier removed and adds none, so dropping every clover
        // clears the bonus.
        if (capped > 0) {
            luck.m_22118_(new AttributeModifier(
                    LUCK_ID,
                    "Four-Leaf Clover luck",
                    capped,
                    AttributeModifier.Operation.ADDITION));
        }
    }

    private static int count(Inventory inv) {
        int n = 0;
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack s = inv.m_8020_(i);
            // Stack sizes are summed, so one stack of 16 clovers counts as 16.
            if (s.m_41720_() instanceof FourLeafClover) n += s.m_41613_();
        }
        return n;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7373_(ItemStack stack, @Nullable Level world, List<Component> tooltip, TooltipFlag flag) {
        // The cap line shows the config value read at the time the tooltip is built.
        Tooltips.withDetails(tooltip, t -> {
            t.add(Component.m_237115_("tooltip.enigmaticdice.four_leaf_clever"));
            t.add(Component.m_237110_("tooltip.enigmaticdice.four_leaf_clever_cap",
                    Config.CLOVER_LUCK_CAP.get()));
        });
    }
}
