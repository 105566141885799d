// Stand-in for Minecraft's AttributeInstance: base value plus modifiers, computed like the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import javax.annotation.Nullable;

public class AttributeInstance {
	private final Attribute attribute;
	private double base;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute, double base) { this.attribute = attribute; this.base = base; }

	public void m_22100_(double v) { base = v; }
	@Nullable public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

	public void m_22118_(AttributeModifier m) {
		if (modifiers.putIfAbsent(m.m_22209_(), m) != null) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
	}

	// Nothing is saved here, so permanent and transient modifiers behave alike.
	public void m_22125_(AttributeModifier m) { m_22118_(m); }
	public void m_22120_(UUID id) { modifiers.remove(id); }

	public double m_22135_() {
		double v = base;
		for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.ADDITION) v += m.m_22218_();
		double r = v;
		for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) r += v * m.m_22218_();
		for (AttributeModifier m : modifiers.values()) if (m.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) r *= 1 + m.m_22218_();
		return attribute.sanitizeValue(r);
	}
}
