// Stand-in for Forge's ItemTooltipEvent.
package net.minecraftforge.event.entity.player;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;

public class ItemTooltipEvent extends PlayerEvent {
	private final ItemStack stack;
	private final List<Component> tooltip;
	public ItemTooltipEvent(ItemStack stack, @Nullable Player player, List<Component> tooltip, TooltipFlag flags) {
		// The flags are dropped here, though Forge's event keeps them for getFlags.
		super(player); this.stack = stack; this.tooltip = tooltip;
	}
	public ItemStack getItemStack() { return stack; }
	public List<Component> getToolTip() { return tooltip; }
}
