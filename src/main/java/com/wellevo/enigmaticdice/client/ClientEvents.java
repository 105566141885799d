package com.wellevo.enigmaticdice.client;

import com.wellevo.enigmaticdice.network.DoubleJumpPacket;
import com.wellevo.enigmaticdice.network.Network;
import com.wellevo.enigmaticdice.registry.ModItems;
import com.wellevo.enigmaticdice.util.Combat;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side handling for the mod's items.
 * <p>
 * Everything here only runs on the client: the double-jump detection of the Gravity Core,
 * and stripping the Curios slot line out of some tooltips.
 */
@Mod.EventBusSubscriber(modid = "enigmaticdice", value = Dist.CLIENT)
public final class ClientEvents {
    /** Two jump presses within this many ticks count as a double jump. */
    private static final int DOUBLE_TAP_TICKS = 6;

    private ClientEvents() {
    }

    /**
     * Starts far enough in the past that the very first press can never pair with a previous one.
     */
    private static long lastJumpPress = -100L;
    /**
     * Whether jump was down last tick, so a held key is not read as repeated presses.
     */
    private static boolean jumpHeld;
    /** The double-hop is spent the moment it fires and refreshes on touching the ground. */
    private static boolean airJumpSpent;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Jump presses are detected here; the double jump itself is applied by the server.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof LocalPlayer player)) {
            return;
        }
        // Reset comes before the press checks so landing restores the hop even on a tick with no
        // fresh press.
        if (player.m_20096_()) {
            airJumpSpent = false;
        }

        boolean pressedNow = player.f_108618_.f_108572_;
        // Only the edge from released to pressed counts; holding jump produces one press.
        boolean pressedThisTick = pressedNow && !jumpHeld;
        jumpHeld = pressedNow;
        if (!pressedThisTick || airJumpSpent || player.m_7500_() || player.m_5833_()) {
            // Only fresh presses count, and not in creative or spectator mode or once spent.
            return;
        }
        if (!Combat.isWearing(player, ModItems.GRAVITY_CORE.get())) {
            return;
        }

        // Game time in ticks. Presses at ticks 100 and 104 differ by 4, under 6, and fire; 100 and
        // 106 do not, nor does a press from an earlier world whose game time was later.
        long now = player.m_9236_().m_46467_();
        if (now >= lastJumpPress && now - lastJumpPress < DOUBLE_TAP_TICKS) {
            Network.CHANNEL.sendToServer(new DoubleJumpPacket());
            airJumpSpent = true;
            // Resetting to the sentinel means the third press of a quick triple tap starts a new
            // pair instead of firing again.
            lastJumpPress = -100L; // A triple tap may not cash in twice.
        } else {
            // A slow press becomes the first half of the next possible pair.
            lastJumpPress = now;
        }
    }

    /**
     * Removes the Curios slot line from the tooltips of the Giant's Ring, the Ring of Agility
     * and the Divine Shield.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onTooltip(ItemTooltipEvent event) {
        Item item = event.getItemStack().m_41720_();
        if (item != ModItems.GIANTS_RING.get() && item != ModItems.RING_OF_AGILITY.get()
                && item != ModItems.DIVINE_SHIELD.get()) {
            return;
        }
        // Runs at lowest priority so the slot line is already added by the time it is removed.
        event.getToolTip().removeIf(ClientEvents::isCuriosSlotLine);
    }

    /**
     * Matches the slot line Curios adds to tooltips.
     */
    private static boolean isCuriosSlotLine(Component line) {
        // Matches by translation key, so the line is found whatever the client language.
        return line.m_214077_() instanceof TranslatableContents contents
                && contents.m_237508_().equals("curios.tooltip.slot");
    }
}
