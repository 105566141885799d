// Stand-in for Minecraft's ClientboundSetTitleTextPacket: the player is shown the title text.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public record ClientboundSetTitleTextPacket(Component text) implements Packet<ServerPlayer> {
	public void handle(ServerPlayer player) { player.showTitle(text); }
}
