// Stand-in for FML's ModConfigEvent.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

public abstract class ModConfigEvent extends Event {
	/**
	 * The stub ignores the config, so listeners cannot read it, unlike FML, whose event returns it
	 * from getConfig().
	 */
	ModConfigEvent(ModConfig config) {}
	public static class Loading extends ModConfigEvent {
		public Loading(ModConfig config) { super(config); }
	}
	public static class Reloading extends ModConfigEvent {
		public Reloading(ModConfig config) { super(config); }
	}
}
