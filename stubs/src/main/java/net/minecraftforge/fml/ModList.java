// Stand-in for FML's ModList: ids of the loaded mods (the stand-in's own libraries plus what ModLoader found).
package net.minecraftforge.fml;

import java.util.*;

public final class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> ids = new LinkedHashSet<>(List.of("minecraft", "forge", "curios"));
	public static ModList get() { return INSTANCE; }
	public boolean isLoaded(String id) { return ids.contains(id); }
	public void addLoaded(String id) { ids.add(id); }
}
