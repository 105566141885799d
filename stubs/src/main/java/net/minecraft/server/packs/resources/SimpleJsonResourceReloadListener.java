// Stand-in for Minecraft's SimpleJsonResourceReloadListener: the JSON files of one datapack folder, by id; bad JSON is logged and skipped.
package net.minecraft.server.packs.resources;

import com.google.gson.*;
import com.mojang.logging.LogUtils;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
	private final Gson gson;
	private final String directory;
	public SimpleJsonResourceReloadListener(Gson gson, String directory) { this.gson = gson; this.directory = directory; }
	protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
		Map<ResourceLocation, JsonElement> out = new HashMap<>();
		manager.listResources(directory).forEach((file, text) -> {
			String path = file.m_135815_();
			try {
				out.put(new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - 5)), Objects.requireNonNull(gson.fromJson(text, JsonElement.class)));
			} catch (RuntimeException e) {
				LogUtils.getLogger().error("Couldn't parse data file {}: {}", file, e.getMessage());
			}
		});
		return out;
	}
}
