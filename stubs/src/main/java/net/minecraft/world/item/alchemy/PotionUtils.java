// Stand-in for Minecraft's PotionUtils: custom effects kept in the CustomPotionEffects list ({Id, Amplifier, Duration}).
package net.minecraft.world.item.alchemy;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class PotionUtils {
	/**
	 * Only Id, Amplifier and Duration are written here, while Minecraft's effect save also writes
	 * the ambient, particle and icon flags.
	 */
	public static ItemStack m_43552_(ItemStack stack, Collection<MobEffectInstance> effects) {
		if (effects.isEmpty()) return stack;
		ListTag list = stack.m_41784_().m_128437_("CustomPotionEffects", 10);
		for (MobEffectInstance e : effects) {
			CompoundTag c = new CompoundTag();
			c.m_128359_("Id", String.valueOf(ForgeRegistries.MOB_EFFECTS.getKey(e.m_19544_())));
			c.m_128405_("Amplifier", e.m_19564_());
			c.m_128405_("Duration", e.m_19557_());
			list.add(c);
		}
		stack.m_41784_().m_128365_("CustomPotionEffects", list);
		return stack;
	}

	public static List<MobEffectInstance> getCustomEffects(ItemStack stack) {
		List<MobEffectInstance> out = new ArrayList<>();
		if (!stack.m_41782_()) return out;
		ListTag list = stack.m_41783_().m_128437_("CustomPotionEffects", 10);
		for (int i = 0; i < list.size(); i++) {
			CompoundTag c = list.m_128728_(i);
			MobEffect e = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(c.m_128461_("Id")));
			if (e != null) out.add(new MobEffectInstance(e, c.m_128451_("Duration"), c.m_128451_("Amplifier")));
		}
		return out;
	}
}
