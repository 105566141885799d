/*
 * Defines an item that adds nothing to Item except a client-side tooltip built through
 * Tooltips.withDetails.
 */
package com.wellevo.enigmaticdice.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class MoonShard extends Item {

	public MoonShard(Properties properties) {
		super(properties);
	}

	@Override
	@OnlyIn(Dist.CLIENT)
	public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
		// No summary lines are passed, so without shift held the tooltip shows only the hold-shift
		// prompt; the lines below appear only while shift is held.
		Tooltips.withDetails(tooltip, lines -> {
			lines.add(Component.m_237115_("tooltip.enigmaticdice.while_hotbar"));
			lines.add(Component.m_237115_("tooltip.enigmaticdice.moon_shard_1"));
			lines.add(Component.m_237115_("tooltip.enigmaticdice.moon_shard_2"));
			// A single-space line that sets the last line apart from the three above.
			lines.add(Tooltips.blank());
			lines.add(Component.m_237115_("tooltip.enigmaticdice.moon_shard_3"));
		});
	}

}
