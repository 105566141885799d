// Stand-in for Minecraft's MobEffect: category, colour, attribute modifiers applied per amplifier.
package net.minecraft.world.effect;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;
	private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

	protected MobEffect(MobEffectCategory category, int color) { this.category = category; this.color = color; }

	public MobEffectCategory getCategory() { return category; }

	public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation op) {
		modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), uuid, amount, op));
		return this;
	}

	public Map<Attribute, AttributeModifier> m_19485_() { return modifiers; }

	public void m_6385_(LivingEntity entity, AttributeMap map, int amplifier) {
		m_19485_().forEach((a, m) -> {
			AttributeInstance inst = map.getInstance(a);
			if (inst == null) return;
			inst.m_22120_(m.m_22209_());
			inst.m_22125_(new AttributeModifier(m.m_22209_(), getDescriptionId() + " " + amplifier, m_7048_(amplifier, m), m.getOperation()));
		});
	}

	public void m_6386_(LivingEntity entity, AttributeMap map, int amplifier) {
		m_19485_().forEach((a, m) -> {
			AttributeInstance inst = map.getInstance(a);
			if (inst != null) inst.m_22120_(m.m_22209_());
		});
	}

	public double m_7048_(int amplifier, AttributeModifier modifier) { return modifier.m_22218_() * (amplifier + 1); }

	public void m_6742_(LivingEntity entity, int amplifier) {}

	public boolean m_6584_(int duration, int amplifier) { return false; }

	public boolean m_8093_() { return false; }

	public String getDescriptionId() {
		ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(this);
		// Unregistered gives effect.unregistered here, where the game gives
		// effect.unregistered_sadface and also turns slashes in the path into dots.
		return id == null ? "effect.unregistered" : "effect." + id.m_135827_() + "." + id.m_135815_();
	}

	// Forge: the items that cure the effect; milk when the game has it.
	public List<ItemStack> getCurativeItems() {
		List<ItemStack> list = new ArrayList<>();
		// Milk is added only if the stub item registry has it; Forge always adds a milk bucket.
		Item milk = ForgeRegistries.ITEMS.getValue(new ResourceLocation("milk_bucket"));
		if (milk != null) list.add(new ItemStack(milk));
		return list;
	}
}
