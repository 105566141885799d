/*
 * Serves as the mod's entry point. The constructor attaches the item, effect, sound and attribute
 * deferred registers to the mod event bus and registers the common config spec. Common setup then
 * queues network channel registration and stat creation.
 */
package com.wellevo.enigmaticdice;

import com.mojang.logging.LogUtils;
import com.wellevo.enigmaticdice.network.Network;
import com.wellevo.enigmaticdice.registry.ModAttributes;
import com.wellevo.enigmaticdice.registry.ModEffects;
import com.wellevo.enigmaticdice.registry.ModItems;
import com.wellevo.enigmaticdice.registry.ModSounds;
import com.wellevo.enigmaticdice.registry.ModStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(EnigmaticDice.MODID)
@Mod.EventBusSubscriber(modid = EnigmaticDice.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class EnigmaticDice {
    public static final String MODID = "enigmaticdice";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The deferred registers must be attached here, during construction and before the registry
     * events fire; a register attached later would never add its entries.
     */
    public EnigmaticDice() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(bus);
        ModEffects.EFFECTS.register(bus);
        ModSounds.SOUNDS.register(bus);
        ModAttributes.ATTRIBUTES.register(bus);
        // As a COMMON config, the same values apply on both the client and the dedicated server.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Puts a path in the mod's namespace, so id("permafrost_frozen") yields
     * enigmaticdice:permafrost_frozen.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Channel registration and stat creation touch shared state, so they run on the main thread.
        event.enqueueWork(() -> {
            Network.register();
            ModStats.init();
        });
    }
}
