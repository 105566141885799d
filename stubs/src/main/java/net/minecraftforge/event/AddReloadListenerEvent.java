// Stand-in for Forge's AddReloadListenerEvent (the host runs the listeners).
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's, it holds no server resources or registry access.
 */
public class AddReloadListenerEvent extends Event {
	private final ICondition.IContext conditions;
	private final List<PreparableReloadListener> listeners = new ArrayList<>();
	public AddReloadListenerEvent(ICondition.IContext conditions) { this.conditions = conditions; }
	public void addListener(PreparableReloadListener listener) { listeners.add(listener); }
	public List<PreparableReloadListener> getListeners() { return Collections.unmodifiableList(listeners); }
	public ICondition.IContext getConditionContext() { return conditions; }
}
