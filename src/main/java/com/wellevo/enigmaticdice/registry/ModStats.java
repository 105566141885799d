package com.wellevo.enigmaticdice.registry;

import com.wellevo.enigmaticdice.EnigmaticDice;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.Stats;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Custom statistics counting how many dice players have obtained
 * from blocks and mobs.
 */
@Mod.EventBusSubscriber(modid = "enigmaticdice", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModStats {
    /** Counts dice obtained from blocks. */
    public static final ResourceLocation DICE_FROM_BLOCK =
            EnigmaticDice.id("obtained_dice_from_block");
    /** Counts dice obtained from mobs. */
    public static final ResourceLocation DICE_FROM_MOB =
            EnigmaticDice.id("obtained_dice_from_mob");

    private ModStats() {
    }

    /**
     * Runs on the mod bus during registration, which must complete before init adds the entries.
     */
    @SubscribeEvent
    public static void register(RegisterEvent event) {
        event.register(Registries.f_256887_, helper -> {
            // The registry key is built from the path alone, so its namespace may differ from the
            // stored value's namespace.
            helper.register(new ResourceLocation(DICE_FROM_BLOCK.m_135815_()), DICE_FROM_BLOCK);
            helper.register(new ResourceLocation(DICE_FROM_MOB.m_135815_()), DICE_FROM_MOB);
        });
    }

    /** Creates the custom stat entries with the default formatter. */
    public static void init() {
        // Expects both locations to be registered already. The default formatter shows plain
        // counts.
        Stats.f_12988_.m_12899_(DICE_FROM_BLOCK, StatFormatter.f_12873_);
        Stats.f_12988_.m_12899_(DICE_FROM_MOB, StatFormatter.f_12873_);
    }
}
