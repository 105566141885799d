/*
 * Registers two sound events, each identified by its own name in the mod namespace.
 */
package com.wellevo.enigmaticdice.registry;

import com.wellevo.enigmaticdice.EnigmaticDice;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, EnigmaticDice.MODID);

    public static final RegistryObject<SoundEvent> PERMAFROST_FROZEN = register("permafrost_frozen");
    public static final RegistryObject<SoundEvent> PERMAFROST_UNFROZEN = register("permafrost_unfrozen");

    private ModSounds() {
    }

    /**
     * The registry name and the sound's id are the same, so register("permafrost_frozen") yields a
     * sound event with the id enigmaticdice:permafrost_frozen.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(EnigmaticDice.id(name)));
    }
}
