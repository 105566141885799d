// Stand-in for Minecraft's TicketType: a kind of chunk ticket and how many ticks it lasts (0: until removed).
package net.minecraft.server.level;

import java.util.Comparator;

public record TicketType<T>(String name, long timeout) {
	/**
	 * Comparator is ignored.
	 */
	public static <T> TicketType<T> m_9465_(String name, Comparator<T> comparator, int lifespan) { return new TicketType<>(name, lifespan); }
	public String toString() { return name; }
}
