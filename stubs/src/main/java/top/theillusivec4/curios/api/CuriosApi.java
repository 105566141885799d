// Stand-in for the Curios API: one curio inventory per player UUID (server and client object share it), plus the slot tooltip.
package top.theillusivec4.curios.api;

import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
	private static final Map<UUID, ICuriosItemHandler> HANDLERS = new HashMap<>();
	/**
	 * In this stub only players get a curio inventory. It is keyed by UUID, so it outlives each
	 * entity object and is never cleared, while real Curios attaches the inventory to each entity
	 * as a capability.
	 */
	public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
		return entity instanceof Player ? LazyOptional.of(() -> HANDLERS.computeIfAbsent(entity.m_20148_(), u -> new Handler())) : LazyOptional.empty();
	}
	// Items in a curios:<slot> item tag show the slots they fit.
	public static void addSlotTooltip(ItemTooltipEvent event) {
		MinecraftServer server = MinecraftServer.current();
		Item item = event.getItemStack().m_41720_();
		String slots = server == null ? "" : server.itemTags().entrySet().stream()
				.filter(e -> e.getKey().m_135827_().equals("curios") && e.getValue().contains(item))
				.map(e -> e.getKey().m_135815_()).sorted().collect(Collectors.joining(", "));
		if (!slots.isEmpty()) event.getToolTip().add(Component.m_237110_("curios.tooltip.slot", Component.m_237113_(slots)));
	}
	private static final class Handler implements ICuriosItemHandler {
		private final Map<String, ItemStack> stacks = new HashMap<>();
		public boolean isEquipped(Item item) { return stacks.values().stream().anyMatch(s -> !s.m_41619_() && s.m_41720_() == item); }
		public void setEquippedCurio(String slot, int index, ItemStack stack) { stacks.put(slot + "/" + index, stack); }
	}
}
