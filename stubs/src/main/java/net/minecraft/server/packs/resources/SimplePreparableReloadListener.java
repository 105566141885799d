// Stand-in for Minecraft's SimplePreparableReloadListener: prepare data from the resources, then apply it.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
	protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);
	protected abstract void m_5787_(T data, ResourceManager manager, ProfilerFiller profiler);
	/**
	 * Prepare and apply run synchronously.
	 */
	public void reload(ResourceManager manager) { m_5787_(prepare(manager, ProfilerFiller.INACTIVE), manager, ProfilerFiller.INACTIVE); }
}
