// Stand-in for Minecraft's ResourceManager: the text of the datapack files under a folder, by "ns:folder/path.json".
package net.minecraft.server.packs.resources;

import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public interface ResourceManager { Map<ResourceLocation, String> listResources(String directory); }
