// Stand-in for Forge's SimpleChannel: messages are written to bytes, read back and handled on the other side in-process.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
import org.slf4j.LoggerFactory;

/**
 * A message is delivered inside the sending call: it is encoded, then decoded and handled only
 * when a current server has a local player that the target includes. In any other case it is
 * dropped silently after encoding, where Forge would send it over the network.
 */
public class SimpleChannel {
	private final ResourceLocation name;
	private final Map<Object, MessageBuilder<?>> messages = new HashMap<>();
	public SimpleChannel(ResourceLocation name) { this.name = name; }
	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, id, direction); }
	// Client-bound messages reach the one local client when the target includes its player.
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		deliver(message, NetworkDirection.PLAY_TO_CLIENT, target.includes());
	}
	public <M> void sendToServer(M message) { deliver(message, NetworkDirection.PLAY_TO_SERVER, p -> true); }
	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, Predicate<ServerPlayer> reaches) {
		MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
		if (m == null) throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
		FriendlyByteBuf buf = new FriendlyByteBuf();
		m.encoder.accept(message, buf.m_130130_(m.id));
		ServerPlayer local = MinecraftServer.current() == null ? null : MinecraftServer.current().localPlayer();
		if (local == null || !reaches.test(local)) return;
		MessageBuilder<M> read = (MessageBuilder<M>) messages.get(buf.m_130242_());
		// The receiving side drops a message registered for the other direction.
		if (read.direction != direction) {
			LoggerFactory.getLogger(SimpleChannel.class).error("Dropped {} on {}: registered {}", read.type.getSimpleName(), name, read.direction);
			return;
		}
		NetworkEvent.Context context = new NetworkEvent.Context(direction == NetworkDirection.PLAY_TO_SERVER ? local : null);
		// The handler runs right here on the sender's thread, whereas Forge's consumerMainThread
		// schedules it on the receiving side's main thread.
		read.consumer.accept(read.decoder.apply(buf), () -> context);
	}
	public final class MessageBuilder<M> {
		private final Class<M> type;
		private final int id;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
		MessageBuilder(Class<M> type, int id, NetworkDirection direction) { this.type = type; this.id = id; this.direction = direction; }
		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }
		// Indexed by class to send and by id to receive.
		public void add() {
			if (messages.containsKey(id) || messages.containsKey(type)) throw new IllegalArgumentException("Duplicate message " + type.getName() + " / id " + id);
			messages.put(id, this);
			messages.put(type, this);
		}
	}
}
