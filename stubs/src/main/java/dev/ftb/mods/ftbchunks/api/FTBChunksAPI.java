// Stand-in for FTB Chunks' API entry point; the manager counts as loaded while a server runs.
package dev.ftb.mods.ftbchunks.api;

import net.minecraft.server.MinecraftServer;

public final class FTBChunksAPI {
	private static final API API = new API();
	public static API api() { return API; }
	public static final class API {
		private final ClaimedChunkManager manager = new ClaimedChunkManager();
		public boolean isManagerLoaded() { return MinecraftServer.current() != null; }
		public ClaimedChunkManager getManager() {
			if (!isManagerLoaded()) throw new IllegalStateException("FTB Chunks manager not loaded");
			return manager;
		}
	}
}
