// Stand-in for Minecraft's GameRules: boolean rules, of which the game has doDaylightCycle.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.server.MinecraftServer;

public class GameRules {
	public static final Key<BooleanValue> f_46140_ = new Key<>("doDaylightCycle", true);
	private final Map<Key<BooleanValue>, BooleanValue> values = new HashMap<>();
	public BooleanValue getRule(Key<BooleanValue> key) { return values.computeIfAbsent(key, k -> new BooleanValue(k.defaultValue)); }
	public boolean m_46207_(Key<BooleanValue> key) { return getRule(key).value; }
	public record Key<T>(String id, boolean defaultValue) {}
	public static class BooleanValue {
		private boolean value;
		BooleanValue(boolean value) { this.value = value; }
		/**
		 * The server argument is ignored, while Minecraft's rule also runs its change callback
		 * with it.
		 */
		public void set(boolean value, MinecraftServer server) { this.value = value; }
	}
}
