// Stand-in for FML's mod loading: finds mods.toml mods on the class path, constructs them, posts the start events.
package net.minecraftforge.fml;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.*;
import top.theillusivec4.curios.api.CuriosApi;

/**
 * Finds mods by reading every META-INF/mods.toml on the context class loader and listing the class
 * files beside it, builds each mod on its own event bus, then posts the registry, attribute,
 * common-setup and config-loading events. A second call does nothing. Everything runs once, in
 * order, on the calling thread, whereas FML dispatches its setup phases to mods in parallel.
 */
public final class ModLoader {
	static final Map<String, IEventBus> BUSES = new LinkedHashMap<>();
	static final List<ModConfig> CONFIGS = new ArrayList<>();
	private static boolean loaded;
	public static void loadMods() {
		if (loaded) return;
		loaded = true;
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, ItemTooltipEvent.class, CuriosApi::addSlotTooltip);
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, List<Class<?>>> mods = new LinkedHashMap<>();
		try {
			for (URL toml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
				List<Class<?>> classes = new ArrayList<>();
				for (String n : classNames(toml)) {
					// Classes are loaded without being initialized, and any class that fails to
					// load is skipped without a message.
					try { classes.add(Class.forName(n, false, loader)); } catch (Throwable unloadable) { }
				}
				modIds(toml).forEach(id -> mods.put(id, classes));
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		mods.keySet().forEach(ModList.get()::addLoaded);
		mods.forEach(ModLoader::construct);
		List<ResourceKey<? extends Registry<?>>> keys = new ArrayList<>(List.of(Registries.f_256887_));
		ForgeRegistries.all().forEach(r -> keys.add(r.getRegistryKey()));
		// Blocks, then items, then the rest by name.
		keys.sort(Comparator.comparing(k -> switch (k.m_135782_().toString()) {
			case "minecraft:block" -> "0"; case "minecraft:item" -> "1"; default -> "2" + k.m_135782_(); }));
		keys.forEach(k -> post(new RegisterEvent(k)));
		EntityAttributeModificationEvent attributes = new EntityAttributeModificationEvent();
		post(attributes);
		attributes.apply();
		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		post(setup);
		setup.runWork();
		// Config loading comes last and uses the specs held in memory, with no file read or
		// written, unlike FML, which loads config files from disk.
		CONFIGS.forEach(c -> BUSES.get(c.getModId()).post(new ModConfigEvent.Loading(c)));
	}
	public static void reloadConfig() { CONFIGS.forEach(c -> BUSES.get(c.getModId()).post(new ModConfigEvent.Reloading(c))); }
	private static void post(Event e) { BUSES.values().forEach(bus -> bus.post(e)); }
	private static void construct(String id, List<Class<?>> classes) {
		IEventBus bus = new EventBus();
		BUSES.put(id, bus);
		Class<?> main = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id))
				.findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + id));
		FMLJavaModLoadingContext.begin(id, bus);
		try {
			main.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Failed to construct mod " + id, e.getCause() != null ? e.getCause() : e);
		} finally {
			FMLJavaModLoadingContext.begin(null, null);
		}
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (s != null && (s.modid().isEmpty() || s.modid().equals(id)) && Arrays.asList(s.value()).contains(FMLEnvironment.dist))
				(s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
		}
	}
	// Only [[mods]] tables declare mods; dependency tables name other mods with modId too.
	private static List<String> modIds(URL toml) throws IOException {
		List<String> ids = new ArrayList<>();
		boolean inMods = false;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(toml.openStream()))) {
			for (String line; (line = r.readLine()) != null; ) {
				Matcher m = Pattern.compile("^\\s*modId\\s*=\\s*\"(.+?)\"").matcher(line);
				if (line.trim().startsWith("[")) inMods = line.trim().equals("[[mods]]");
				else if (inMods && m.find()) ids.add(m.group(1));
			}
		}
		return ids;
	}
	private static List<String> classNames(URL toml) throws IOException, URISyntaxException {
		List<String> names = new ArrayList<>();
		if (toml.getProtocol().equals("jar")) ((JarURLConnection) toml.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
		else {
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			try (var files = Files.walk(root)) { files.forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/'))); }
		}
		return names.stream().filter(n -> n.endsWith(".class") && !n.endsWith("-info.class")).map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList();
	}
}
