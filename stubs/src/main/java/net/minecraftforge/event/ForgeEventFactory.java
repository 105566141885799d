// Stand-in for Forge's ForgeEventFactory.
package net.minecraftforge.event;

import net.minecraft.world.entity.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;

public final class ForgeEventFactory {
	public static boolean onEntityStruckByLightning(Entity entity, LightningBolt bolt) {
		return MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(entity, bolt));
	}
}
