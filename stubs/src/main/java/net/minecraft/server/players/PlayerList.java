// Stand-in for Minecraft's PlayerList: the players on the server, in join order.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();
	public void add(ServerPlayer player) { players.add(player); }
	public void remove(ServerPlayer player) { players.remove(player); }
	/**
	 * Copy, unlike Minecraft's live list.
	 */
	public List<ServerPlayer> m_11314_() { return List.copyOf(players); }
	public ServerPlayer m_11259_(UUID id) { return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null); }
}
