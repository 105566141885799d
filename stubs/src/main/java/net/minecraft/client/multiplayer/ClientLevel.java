// Stand-in for Minecraft's ClientLevel: own day time; blocks, entities, rules and game time read from the server overworld.
package net.minecraft.client.multiplayer;

import java.util.*;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class ClientLevel extends Level {
	private final MinecraftServer server;
	private int ticks;

	public ClientLevel(MinecraftServer server) {
		super(true);
		this.server = server;
		dayTime = overworld().m_46468_();
	}

	private ServerLevel overworld() { return server.m_129783_(); }

	// Day time runs on with the daylight cycle; every 20 ticks it is first set to what the server sent before its tick.
	public void tick() {
		if (++ticks % 20 == 0) dayTime = server.sentDayTime();
		if (m_46469_().m_46207_(GameRules.f_46140_)) dayTime++;
	}

	public void m_104746_(long time) { dayTime = time; }
	@Override public long m_46467_() { return overworld().m_46467_(); }
	@Override public GameRules m_46469_() { return overworld().m_46469_(); }
	@Override public BlockState m_8055_(BlockPos pos) { return overworld().m_8055_(pos); }

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, @Nullable AABB box, Predicate<? super T> filter) { return overworld().m_6443_(type, box, filter); }

	@Nullable
	@Override
	public Player m_46003_(UUID id) {
		Player local = Minecraft.m_91087_().f_91074_;
		return local != null && local.m_20148_().equals(id) ? local : overworld().m_46003_(id);
	}
}
