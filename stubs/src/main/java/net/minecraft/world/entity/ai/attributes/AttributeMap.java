// Stand-in for Minecraft's AttributeMap: the attribute instances of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import javax.annotation.Nullable;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	public void add(Attribute a, double base) { instances.put(a, new AttributeInstance(a, base)); }
	@Nullable public AttributeInstance getInstance(Attribute a) { return instances.get(a); }
	public boolean hasAttribute(Attribute a) { return instances.containsKey(a); }
}
