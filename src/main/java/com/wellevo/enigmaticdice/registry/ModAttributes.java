/*
 * Registers the synced size_scale attribute and attaches it to every living entity type when the
 * entity attribute modification event fires.
 */
package com.wellevo.enigmaticdice.registry;

import com.wellevo.enigmaticdice.EnigmaticDice;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = EnigmaticDice.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModAttributes {
    /**
     * Attached to the mod bus in the EnigmaticDice constructor. Its single entry, size_scale,
     * defaults to 1.0 and is clamped from 0.0625 to 16, one sixteenth to sixteen times.
     */
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, EnigmaticDice.MODID);

    /** Synced, so the client sizes and renders entities like the server. */
    public static final RegistryObject<Attribute> SIZE_SCALE = ATTRIBUTES.register("size_scale",
            () -> new RangedAttribute("attribute.name.enigmaticdice.size_scale", 1.0, 0.0625, 16.0).m_22084_(true));

    private ModAttributes() {
    }

    @SubscribeEvent
    public static void onAttributeModification(EntityAttributeModificationEvent event) {
        // getTypes() covers every living entity type, those of other mods included, so any living
        // entity can be asked for size_scale.
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            event.add(type, SIZE_SCALE.get());
        }
    }
}
