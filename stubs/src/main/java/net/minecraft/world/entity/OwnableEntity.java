// Stand-in for Minecraft's OwnableEntity: an entity with an owning player, looked up in its level.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.level.Level;

public interface OwnableEntity {
	@Nullable UUID getOwnerUUID();

	Level m_9236_();

	@Nullable default LivingEntity m_269323_() {
		UUID id = getOwnerUUID();
		return id == null ? null : m_9236_().m_46003_(id);
	}
}
