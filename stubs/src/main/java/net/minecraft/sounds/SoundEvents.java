// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod, its data and the tests name, registered on class init.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
	public static final SoundEvent f_12512_ = reg("entity.tnt.primed"), f_12346_ = reg("item.shield.block"),
			ZOMBIE_AMBIENT = reg("entity.zombie.ambient");

	private static SoundEvent reg(String id) {
		SoundEvent e = SoundEvent.m_262824_(new ResourceLocation("minecraft", id));
		ForgeRegistries.SOUND_EVENTS.register(id, e);
		return e;
	}
}
