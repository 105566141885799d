package com.wellevo.enigmaticdice.effect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

/**
 * Base class for the mod's status effects.
 *
 * <p>Supports two features not offered by a plain {@link MobEffect}:
 * <ul>
 *     <li><b>Lazy modifiers:</b> attribute modifiers may be registered lazily (via a
 *     {@link Supplier Supplier&lt;Attribute&gt;}). They are resolved and added to the effect's
 *     attribute modifiers only when those modifiers are actually requested or applied, so the
 *     attributes need not exist yet when the effect is constructed.</li>
 *     <li><b>Variable strength:</b> an optional {@link ModifierValue} computes the modifier value
 *     from the effect amplifier.</li>
 * </ul>
 */
public class ModEffect extends MobEffect {

    private final ModifierValue value;

    /** Attribute modifiers, resolved lazily to prevent effects being initialised too early. */
    private final List<Runnable> lazyModifiers = new ArrayList<>();

    public ModEffect(MobEffectCategory category, int color) {
        this(category, color, null);
    }

    public ModEffect(MobEffectCategory category, int color, ModifierValue value) {
        super(category, color);
        this.value = value;
    }

    /** Adds an attribute modifier which is registered lazily &ndash; see {@link ModEffect} class docs. */
    public ModEffect lazyModifier(Supplier<Attribute> attribute, String uuid, double amount,
                                  AttributeModifier.Operation operation) {
        // Nothing is resolved here; the supplier is read only when resolveModifiers runs, so the
        // attribute may be registered after this call.
        this.lazyModifiers.add(() -> m_19472_(attribute.get(), uuid, amount, operation));
        return this;
    }

    /** Resolves and adds any queued lazy modifiers. */
    private void resolveModifiers() {
        // Fast path without locking once the queue has been drained; the check reads the list
        // outside the lock.
        if (lazyModifiers.isEmpty()) return;
        synchronized (lazyModifiers) { // avoid concurrent execution
            // Every queued modifier is added exactly once, after which the queue is empty and
            // later calls return early.
            lazyModifiers.forEach(Runnable::run);
            lazyModifiers.clear();
        }
    }

    @Override
    public Map<Attribute, AttributeModifier> m_19485_() {
        // Queued modifiers must be resolved before the map is returned, or callers would see it
        // without them.
        resolveModifiers();
        return super.m_19485_();
    }

    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // Resolve first so the added modifiers are included when the entity's attributes are
        // changed.
        resolveModifiers();
        super.m_6385_(entity, attributes, amplifier);
    }

    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        // Resolve first so removal also covers modifiers that were only queued.
        resolveModifiers();
        super.m_6386_(entity, attributes, amplifier);
    }

    @Override
    public double m_7048_(int amplifier, AttributeModifier modifier) {
        // Without a ModifierValue the plain amplifier scaling applies; with one, the stored
        // modifier amount is ignored in favour of the computed value.
        return value == null ? super.m_7048_(amplifier, modifier) : value.get(amplifier, modifier);
    }

    /**
     * Computes the value of an attribute modifier from the effect amplifier.
     */
    @FunctionalInterface
    public interface ModifierValue {
        double get(int amplifier, AttributeModifier modifier);
    }

    /** Items which cure this effect; none by default. */
    public List<ItemStack> getCurativeItems() {
        // A new list on each call, so callers may modify it freely.
        return new ArrayList<>();
    }
}
