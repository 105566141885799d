// Stand-in for Minecraft's ItemCooldowns: per-item cooldowns counted in the owner's ticks.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
	private final Map<Item, Integer> ends = new HashMap<>();
	private int tickCount;

	public void m_41524_(Item item, int ticks) { ends.put(item, tickCount + ticks); }
	public boolean m_41519_(Item item) { return ends.containsKey(item); }

	public void tick() {
		tickCount++;
		ends.values().removeIf(end -> end <= tickCount);
	}
}
