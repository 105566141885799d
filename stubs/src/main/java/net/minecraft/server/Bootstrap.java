// Stand-in for Minecraft's Bootstrap: makes the vanilla content classes register themselves before mods load.
package net.minecraft.server;

public final class Bootstrap {
	private static boolean done;
	public static synchronized void bootStrap() {
		if (done) return;
		done = true;
		// Only initialises these classes; Minecraft also builds and freezes the built-in
		// registries here.
		for (String c : new String[] {"net.minecraft.world.level.block.Blocks", "net.minecraft.world.level.material.Fluids", "net.minecraft.world.item.Items",
				"net.minecraft.world.effect.MobEffects", "net.minecraft.world.entity.EntityType", "net.minecraft.world.item.enchantment.Enchantments",
				"net.minecraft.world.entity.ai.attributes.Attributes", "net.minecraft.sounds.SoundEvents", "net.minecraftforge.common.ForgeMod"}) {
			try {
				Class.forName(c, true, Bootstrap.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Missing game class " + c, e);
			}
		}
	}
}
