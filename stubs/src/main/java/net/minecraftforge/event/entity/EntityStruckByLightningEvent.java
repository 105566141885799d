// Stand-in for Forge's EntityStruckByLightningEvent.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraftforge.eventbus.api.Event;

public class EntityStruckByLightningEvent extends Event {
	private final Entity entity;
	private final LightningBolt lightning;
	public EntityStruckByLightningEvent(Entity entity, LightningBolt lightning) { this.entity = entity; this.lightning = lightning; }
	public Entity getEntity() { return entity; }
	public LightningBolt getLightning() { return lightning; }
}
