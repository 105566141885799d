// Stand-in for Forge's NetworkEvent.Context: the receiving side's view of one message.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public final class NetworkEvent {
	public record Context(NetworkDirection getDirection, ServerPlayer getSender) {
		public void setPacketHandled(boolean handled) { }
		public CompletableFuture<Void> enqueueWork(Runnable work) {
			work.run();
			return CompletableFuture.completedFuture(null);
		}
	}
}
