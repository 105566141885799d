// Stand-in for Forge's EntityAttributeModificationEvent: attributes mods add to living entity types, applied after posting.
package net.minecraftforge.event.entity;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
	private final List<Map.Entry<EntityType<?>, Attribute>> added = new ArrayList<>();
	/**
	 * Forge also offers an overload taking a base value and a has check, and this stub has
	 * neither.
	 */
	public void add(EntityType<? extends LivingEntity> type, Attribute attribute) { added.add(Map.entry(type, attribute)); }
	@SuppressWarnings({"unchecked", "rawtypes"})
	public List<EntityType<? extends LivingEntity>> getTypes() { return (List) EntityType.all().stream().filter(EntityType::isLiving).toList(); }
	public void apply() { added.forEach(e -> e.getKey().addAttribute(e.getValue())); }
}
