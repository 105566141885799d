// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; a packet sent is handled by that player's client at once.
package net.minecraft.server.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public record ServerGamePacketListenerImpl(ServerPlayer player) {
	@SuppressWarnings("unchecked")
	public void m_9829_(Packet<?> packet) { ((Packet<ServerPlayer>) packet).handle(player); }
}
