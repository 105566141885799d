// Stand-in for Forge's NetworkEvent.Context: the receiving side's view of one message.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class NetworkEvent {
	/**
	 * Only the sender is kept; Forge's context also offers enqueueWork, setPacketHandled and the
	 * direction.
	 */
	public record Context(ServerPlayer getSender) {}
}
