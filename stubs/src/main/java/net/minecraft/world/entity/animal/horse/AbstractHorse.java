// Stand-in for Minecraft's AbstractHorse: tamed flag and owner UUID.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Mob implements OwnableEntity {
	@Nullable private UUID owner;
	private boolean tamed;

	protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

	/**
	 * No taming advancement trigger fires here, unlike Minecraft.
	 */
	public boolean m_30637_(Player player) {
		owner = player.m_20148_();
		tamed = true;
		return true;
	}

	@Nullable @Override public UUID getOwnerUUID() { return owner; }
}
