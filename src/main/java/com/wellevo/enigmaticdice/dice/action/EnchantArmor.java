/*
 * Adds one configured enchantment at a fixed level to the player's four armor slots. accepts is
 * the shared filter: a slot counts only when its stack is non-empty and lacks that enchantment.
 * canRun therefore needs at least one such piece, and run enchants each of them. The level
 * defaults to 1 and is written exactly as configured.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

public record EnchantArmor(Enchantment enchantment, int level) implements DiceAction {
    public static final MapCodec<EnchantArmor> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ForgeRegistries.ENCHANTMENTS.getCodec().fieldOf("enchantment").forGetter(EnchantArmor::enchantment),
            ExtraCodecs.f_144629_.optionalFieldOf("level", 1).forGetter(EnchantArmor::level))
            .apply(instance, EnchantArmor::new));
    private static final List<EquipmentSlot> ARMOR = List.of(
            EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);

    @Override
    public boolean canRun(DiceContext context) {
        return ARMOR.stream().map(slot -> context.player().m_6844_(slot)).anyMatch(this::accepts);
    }

    @Override
    public Result run(DiceContext context) {
        for (EquipmentSlot slot : ARMOR) {
            ItemStack stack = context.player().m_6844_(slot);
            if (!accepts(stack))
                continue;
            // The stack's current enchantment map is read, the new entry is added, and the whole
            // map is written back, so enchantments already on the item are kept.
            Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(stack);
            enchantments.put(this.enchantment, this.level);
            EnchantmentHelper.m_44865_(enchantments, stack);
        }
        return Result.DONE;
    }

    private boolean accepts(ItemStack stack) {
        // Because of the containsKey check, an existing level of the same enchantment is never
        // replaced; a helmet already at level 1 is skipped even when the action's level is 3.
        return !stack.m_41619_() && !EnchantmentHelper.m_44831_(stack).containsKey(this.enchantment);
    }
}
