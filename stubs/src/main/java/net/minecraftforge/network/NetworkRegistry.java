// Stand-in for Forge's NetworkRegistry: client and server are this JVM, so both must accept the one version.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
	public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> client, Predicate<String> server) {
		// Checked at creation; Forge tests versions when a connection is made.
		if (!client.test(version.get()) || !server.test(version.get())) throw new IllegalStateException("Channel " + name + " rejects its own version");
		return new SimpleChannel(name);
	}
}
