// Stand-in for Forge's EntityStruckByLightningEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.Event;

public class EntityStruckByLightningEvent extends Event {
	/**
	 * Both arguments are dropped, so Forge's getEntity and getLightning are missing.
	 */
	public EntityStruckByLightningEvent(Entity entity, LightningBolt lightning) {}
}
