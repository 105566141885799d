package com.wellevo.enigmaticdice.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.wellevo.enigmaticdice.Config;

import java.util.function.DoubleSupplier;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * A Netherite-tier sword whose damage and attack speed are read from suppliers
 * instead of the tier. The main-hand modifiers are rebuilt lazily in
 * {@link #m_7167_(EquipmentSlot)} whenever the {@link Config} revision changes.
 * The sword never takes durability damage.
 */
public class ConfiguredSword extends SwordItem {

    private final DoubleSupplier damage;
    private final DoubleSupplier speed;

    private Multimap<Attribute, AttributeModifier> cached;
    private int cachedRevision = -1;

    public ConfiguredSword(DoubleSupplier damage, DoubleSupplier speed, Item.Properties properties) {
        // Tier damage and speed are passed as 0 so the tier contributes nothing beyond its own
        // base; the real values come from the suppliers in baseModifiers().
        super(Tiers.NETHERITE, 0, 0.0F, properties);
        this.damage = damage;
        this.speed = speed;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Other slots fall through to the tier-based defaults; only the main hand carries the
        // configured damage and speed.
        if (slot != EquipmentSlot.MAINHAND) return super.m_7167_(slot);
        int revision = Config.revision();
        // Starting cachedRevision at -1 and checking for null force a build on first call; after
        // that a rebuild happens only when Config.revision() changes, so supplier values read in
        // between are not seen.
        if (cached == null || cachedRevision != revision) {
            cached = baseModifiers().build();
            cachedRevision = revision;
        }
        return cached;
    }

    // Builds the main-hand attack damage and speed modifiers from the current
    // supplier values, offset against the base values of 1 damage and 4 speed.
    protected ImmutableMultimap.Builder<Attribute, AttributeModifier> baseModifiers() {
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier",
                damage.getAsDouble() - 1.0, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier",
                speed.getAsDouble() - 4.0, AttributeModifier.Operation.ADDITION));
        return builder;
    }

    @Override
    public boolean isDamageable(ItemStack stack) {
        return false;
    }
}
