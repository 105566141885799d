// Stand-in for Minecraft's integrated server: the host that loads mods and datapacks, holds the world and players, and ticks.
package net.minecraft.server;

import com.google.gson.*;
import com.mojang.logging.LogUtils;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BiConsumer;
import java.util.stream.Stream;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.Commands;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.server.packs.resources.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class MinecraftServer implements Executor {
	private static MinecraftServer instance;
	private final Path gameDir;
	private final RegistryAccess registries = new RegistryAccess();
	private final Map<String, String> data = new LinkedHashMap<>();
	private final Map<ResourceLocation, Set<Item>> itemTags = new HashMap<>();
	private final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	private final PlayerList players = new PlayerList();
	private ServerLevel overworld;
	private Commands commands;
	@Nullable private ServerPlayer localPlayer;
	private boolean running = true, stopRequested;
	private long sentDayTime;
	private MinecraftServer(Path gameDir) { this.gameDir = gameDir; }

	// Once per JVM: mods, then registries, world, datapacks, loot tables and commands, then the client.
	public static synchronized MinecraftServer start(Path gameDir) {
		if (instance != null) return instance;
		Bootstrap.bootStrap();
		ModLoader.loadMods();
		instance = new MinecraftServer(gameDir);
		instance.load();
		Minecraft.init(instance);
		return instance;
	}

	@Nullable
	public static MinecraftServer current() { return instance != null && instance.running ? instance : null; }
	private static boolean post(Event e) { return net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(e); }
	private void load() {
		Registry<DamageType> damage = registries.add(new Registry<>(Registries.f_268580_));
		DamageTypes.bootstrap((key, type) -> damage.register(key.m_135782_(), type));
		Registry<Biome> biomes = registries.add(new Registry<>(Registries.f_256952_));
		ServerLevel.BIOMES.forEach(id -> biomes.register(new ResourceLocation(id), new Biome(id)));
		Registry<Structure> structures = registries.add(new Registry<>(Registries.f_256944_));
		structures.register(new ResourceLocation("village_plains"), new Structure(10387312));
		structures.register(new ResourceLocation("desert_pyramid"), new Structure(14357617));
		overworld = new ServerLevel(this);
		readData();
		each("damage_type", (id, json) -> {
			JsonObject o = GsonHelper.m_13918_(json, "damage type");
			// A damage type id that is already registered keeps its built-in type here. In
			// Minecraft, a datapack file with the same id replaces it.
			if (damage.get(id) == null) damage.register(id, new DamageType(GsonHelper.m_13906_(o, "message_id"), o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0));
		});
		each("tags/items", (id, json) -> {
			Set<Item> items = itemTags.computeIfAbsent(id, k -> new LinkedHashSet<>());
			// Tag references (#tag) are not followed.
			for (JsonElement v : GsonHelper.m_13918_(json, "tag").getAsJsonArray("values")) {
				Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.tryParse(v.getAsString()));
				if (item != null) items.add(item);
			}
		});
		runReloadListeners();
		// Loot tables are fixed two-item pools built in code, not read from the datapacks as in
		// Minecraft.
		chest("simple_dungeon", Items.BREAD, Items.IRON_INGOT);
		chest("abandoned_mineshaft", Items.IRON_INGOT, Items.GOLD_INGOT);
		chest("desert_pyramid", Items.GOLD_INGOT, Items.f_42415_);
		chest("village/village_plains_house", Items.BREAD, Items.APPLE);
		lootTables.forEach((id, table) -> post(new LootTableLoadEvent(id, table)));
		commands = new Commands();
		post(new RegisterCommandsEvent(commands.m_82094_()));
	}

	// As /reload: the datapacks are read again and the reload listeners run again.
	public void reloadData() {
		// Unlike Forge's /reload, tags, damage types and loot tables stay as first loaded.
		// Commands are not rebuilt either, so RegisterCommandsEvent is not posted again.
		readData();
		runReloadListeners();
	}

	private void runReloadListeners() {
		AddReloadListenerEvent reload = new AddReloadListenerEvent(ICondition.IContext.EMPTY);
		post(reload);
		for (PreparableReloadListener l : reload.getListeners()) l.reload(this::listResources);
	}

	private void readData() {
		data.clear();
		try {
			Files.createDirectories(m_129843_(LevelResource.f_78182_));
			for (URL url : Collections.list(Thread.currentThread().getContextClassLoader().getResources("data"))) {
				if (url.getProtocol().equals("jar")) {
					var jar = ((JarURLConnection) url.openConnection()).getJarFile();
					for (var e : Collections.list(jar.entries())) if (e.getName().startsWith("data/") && !e.isDirectory())
						try (InputStream in = jar.getInputStream(e)) { data.put(e.getName().substring(5), new String(in.readAllBytes())); }
				} else if (url.getProtocol().equals("file")) readTree(Paths.get(url.toURI()));
			}
			Path packs = m_129843_(LevelResource.f_78182_).resolve("datapacks");
			if (Files.isDirectory(packs)) try (Stream<Path> s = Files.list(packs)) {
				for (Path pack : s.sorted().toList()) if (Files.isDirectory(pack.resolve("data"))) readTree(pack.resolve("data"));
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot read datapacks", e);
		}
	}

	private void chest(String path, Item a, Item b) {
		lootTables.put(new ResourceLocation("chests/" + path), new LootTable(LootPool.m_79043_().name("main")
				.m_165133_(ConstantValue.m_165692_(2)).m_79076_(LootItem.m_79579_(a)).m_79076_(LootItem.m_79579_(b)).m_79082_()));
	}

	// Datapack files are kept as "namespace/path" -> text; world datapacks come last and override.
	private void readTree(Path root) throws IOException {
		try (Stream<Path> s = Files.walk(root)) {
			for (Path p : s.filter(Files::isRegularFile).sorted().toList()) data.put(root.relativize(p).toString().replace(File.separatorChar, '/'), Files.readString(p));
		}
	}

	private Map<ResourceLocation, String> listResources(String directory) {
		Map<ResourceLocation, String> out = new LinkedHashMap<>();
		data.forEach((key, text) -> {
			int slash = key.indexOf('/');
			ResourceLocation id = slash > 0 && key.endsWith(".json") && key.startsWith(directory + "/", slash + 1)
					? ResourceLocation.tryParse(key.substring(0, slash) + ":" + key.substring(slash + 1)) : null;
			if (id != null) out.put(id, text);
		});
		return out;
	}

	// Each JSON file of a folder by id; a file that does not parse or load is logged and skipped.
	private void each(String directory, BiConsumer<ResourceLocation, JsonElement> load) {
		listResources(directory).forEach((file, text) -> {
			try {
				load.accept(new ResourceLocation(file.m_135827_(), file.m_135815_().substring(directory.length() + 1, file.m_135815_().length() - 5)), JsonParser.parseString(text));
			} catch (RuntimeException e) {
				LogUtils.getLogger().error("Couldn't load data file {}: {}", file, e.getMessage());
			}
		});
	}

	public ServerPlayer join(String name) {
		ServerPlayer p = new ServerPlayer(this, overworld, name);
		p.m_6034_(0.5, 64, 0.5);
		p.setOnGround(true);
		if (localPlayer == null) localPlayer = p;
		players.add(p);
		overworld.m_7967_(p);
		post(new PlayerEvent.PlayerLoggedInEvent(p));
		Minecraft.m_91087_().connect();
		return p;
	}

	/**
	 * Runs one tick only when called, on the caller's thread. Minecraft's server ticks on its own
	 * thread about twenty times a second.
	 */
	public void tick() {
		if (!running) return;
		sentDayTime = overworld.m_46468_();
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
		overworld.tick();
		// Queued tasks run here, inside the tick, after the level and before the END event.
		// Minecraft runs them between ticks.
		for (Runnable r; (r = tasks.poll()) != null; ) r.run();
		post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
		Minecraft.m_91087_().tickClient();
		if (stopRequested) stop();
	}

	// A player other than the local one logs out.
	public void leave(ServerPlayer p) { players.remove(p); p.m_146870_(); }

	public void tick(int n) { for (int i = 0; i < n; i++) tick(); }
	public void execute(Runnable task) { tasks.add(task); }
	public int runCommand(ServerPlayer player, String line) {
		String command = line.startsWith("/") ? line.substring(1) : line;
		int result = commands.m_242674_(commands.m_82094_().parse(command, player.m_20203_()), command);
		if (stopRequested) stop();
		return result;
	}

	// As /stop: the session ends once the running command or tick is done.
	public void halt() { stopRequested = true; }
	public void stop() {
		if (!running) return;
		Minecraft.m_91087_().logout();
		// Only ServerStoppedEvent is posted and nothing is saved. Minecraft with Forge posts
		// ServerStoppingEvent first and saves the world.
		post(new ServerStoppedEvent(this));
		running = false;
	}

	public boolean isRunning() { return running; }
	// The day time the clients were last sent, at the start of a tick.
	public long sentDayTime() { return sentDayTime; }
	public void reloadConfig() { ModLoader.reloadConfig(); }
	@Nullable public ServerPlayer localPlayer() { return localPlayer; }
	public ServerLevel overworld() { return overworld; }
	public ServerLevel m_129783_() { return overworld; }
	public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
	public PlayerList m_6846_() { return players; }
	public Commands m_129892_() { return commands; }
	public RegistryAccess registryAccess() { return registries; }
	public Path m_129843_(LevelResource resource) { return gameDir.resolve("world").resolve(resource.id()).normalize(); }
	public Map<ResourceLocation, Set<Item>> itemTags() { return itemTags; }
	@Nullable public LootTable lootTable(ResourceLocation id) { return lootTables.get(id); }
}
