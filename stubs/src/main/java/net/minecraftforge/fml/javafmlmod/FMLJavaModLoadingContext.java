// Stand-in for FML's Java mod loading context: the mod being constructed and its event bus (null outside construction).
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public record FMLJavaModLoadingContext(String modId, IEventBus getModEventBus) {
	private static FMLJavaModLoadingContext current;
	public static FMLJavaModLoadingContext get() { return current; }
	public static void begin(String modId, IEventBus bus) { current = modId == null ? null : new FMLJavaModLoadingContext(modId, bus); }
}
