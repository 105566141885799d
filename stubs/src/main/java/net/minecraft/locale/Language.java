// Stand-in for Minecraft's Language: en_us only, from every assets/*/lang/en_us.json on the context class path.
package net.minecraft.locale;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

public class Language {
	private static Language instance;
	private final Map<String, String> strings;
	private Language(Map<String, String> strings) { this.strings = strings; }

	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language(load());
		return instance;
	}

	public String getOrDefault(String key) { return getOrDefault(key, key); }
	public String getOrDefault(String key, String fallback) { return strings.getOrDefault(key, fallback); }
	public boolean has(String key) { return strings.containsKey(key); }

	private static Map<String, String> load() {
		Map<String, String> map = new HashMap<>();
		try {
			Enumeration<URL> roots = Thread.currentThread().getContextClassLoader().getResources("assets");
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if (url.getProtocol().equals("jar")) {
					JarURLConnection c = (JarURLConnection) url.openConnection();
					c.setUseCaches(false);
					try (JarFile jar = c.getJarFile()) {
						for (JarEntry e : Collections.list(jar.entries()))
							if (e.getName().matches("assets/[^/]+/lang/en_us\\.json")) read(jar.getInputStream(e), map);
					}
				} else if (url.getProtocol().equals("file")) {
					try (Stream<Path> dirs = Files.list(Path.of(url.toURI()))) {
						for (Path f : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) read(Files.newInputStream(f), map);
					}
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("Cannot load language files", e);
		}
		return map;
	}

	private static void read(InputStream in, Map<String, String> map) throws IOException {
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			// Values are stored as written, while the game rewrites %d and %f placeholders to %s
			// when it loads language JSON.
			JsonParser.parseReader(r).getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
		}
	}
}
