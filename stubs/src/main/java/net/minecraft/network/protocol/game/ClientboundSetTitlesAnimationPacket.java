// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket: title timing; titles are not drawn, so nothing changes.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) implements Packet<ServerPlayer> {
	public void handle(ServerPlayer player) {}
}
