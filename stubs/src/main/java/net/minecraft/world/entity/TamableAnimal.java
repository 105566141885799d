// Stand-in for Minecraft's TamableAnimal: tame flag and owner UUID.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Mob implements OwnableEntity {
	@Nullable private UUID owner;
	private boolean tame;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

	/**
	 * No taming advancement trigger fires here, unlike Minecraft.
	 */
	public void m_21828_(Player player) { tame = true; owner = player.m_20148_(); }
	public boolean isTame() { return tame; }
	@Nullable @Override public UUID getOwnerUUID() { return owner; }
}
