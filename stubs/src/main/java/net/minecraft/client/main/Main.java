// Stand-in for the game's start: runs the game in ./run with one player, driven by lines on standard input.
package net.minecraft.client.main;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

public final class Main {
	// "/command" is typed in chat, "use" right-clicks the main-hand item, "wait N" lets N ticks pass; one tick follows every line.
	public static void main(String[] args) throws IOException {
		MinecraftServer server = MinecraftServer.start(Path.of("run").toAbsolutePath());
		ServerPlayer player = server.join(args.length > 0 ? args[0] : "Dev");
		server.tick();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; server.isRunning() && (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.startsWith("/")) server.runCommand(player, line);
			else if (line.equals("use")) player.useItem(InteractionHand.MAIN_HAND);
			else if (line.matches("wait \\d+")) server.tick(Integer.parseInt(line.substring(5)));
			else if (!line.isEmpty()) System.out.println("Type /<command>, use, or wait <ticks>");
			server.tick();
		}
		server.stop();
		System.exit(0);
	}
}
