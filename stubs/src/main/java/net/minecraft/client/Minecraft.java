// Stand-in for Minecraft's client (Minecraft): the local client of the integrated server; one frame a tick, nothing drawn.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel f_91073_;
	public LocalPlayer f_91074_;
	private final MinecraftServer server;

	private Minecraft(MinecraftServer server) { this.server = server; }

	public static void init(MinecraftServer server) { instance = new Minecraft(server); }
	public static Minecraft m_91087_() { return instance; }
	public boolean m_91104_() { return false; }
	public float m_91297_() { return 1.0F; }

	// Enters the world once the server has its local player.
	public void connect() {
		ServerPlayer p = server.localPlayer();
		if (f_91074_ != null || p == null) return;
		f_91073_ = new ClientLevel(server);
		f_91074_ = new LocalPlayer(f_91073_, p);
	}

	public void tickClient() {
		connect();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91074_ != null) {
			f_91074_.m_8119_();
			f_91073_.tick();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
		// Sent once a tick with a fixed partial tick of 1.0, unlike the client, which sends it
		// every rendered frame.
		MinecraftForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(1.0));
	}

	public void logout() {
		MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		f_91073_ = null;
		f_91074_ = null;
	}
}
