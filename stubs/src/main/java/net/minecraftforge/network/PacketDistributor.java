// Stand-in for Forge's PacketDistributor: which server players a client-bound message goes to.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.server.level.ServerPlayer;

/**
 * Only ALL and PLAYER exist in this stub, as predicates over server players (PLAYER matches the
 * same instance), while Forge offers more targets.
 */
public record PacketDistributor<T>(Function<Supplier<T>, Predicate<ServerPlayer>> targets) {
	public static final PacketDistributor<Void> ALL = new PacketDistributor<>(arg -> p -> true);
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(arg -> p -> p == arg.get());
	public PacketTarget noArg() { return new PacketTarget(targets.apply(() -> null)); }
	public PacketTarget with(Supplier<T> arg) { return new PacketTarget(targets.apply(arg)); }
	public record PacketTarget(Predicate<ServerPlayer> includes) { }
}
