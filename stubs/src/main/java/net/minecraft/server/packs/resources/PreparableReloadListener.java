// Stand-in for Minecraft's PreparableReloadListener: something reloaded from the datapacks (at once, no barrier).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener { void reload(ResourceManager manager); }
