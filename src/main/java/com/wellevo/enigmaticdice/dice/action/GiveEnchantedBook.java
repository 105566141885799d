/*
 * Drops one item carrying an enchantment picked uniformly from all registered enchantments, at the
 * configured level (default 1). canRun only requires the enchantment registry to be non-empty, and
 * run relies on that because it draws an index bounded by the registry size.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.EnchantedBookItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraftforge.registries.ForgeRegistries;

public record GiveEnchantedBook(Item item, int level) implements DiceAction {
    public static final MapCodec<GiveEnchantedBook> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(GiveEnchantedBook::item),
            ExtraCodecs.f_144629_.optionalFieldOf("level", 1).forGetter(GiveEnchantedBook::level))
            .apply(instance, GiveEnchantedBook::new));

    @Override
    public boolean canRun(DiceContext context) {
        return !ForgeRegistries.ENCHANTMENTS.isEmpty();
    }

    @Override
    public Result run(DiceContext context) {
        // The registry values are copied into a list so an entry can be picked by index; the
        // configured level is applied as given.
        List<Enchantment> enchantments = List.copyOf(ForgeRegistries.ENCHANTMENTS.getValues());
        // The bound is the list size, so any index from 0 to size - 1 can come up; canRun keeps
        // that bound at least 1.
        Enchantment enchantment = enchantments.get(context.random().m_188503_(enchantments.size()));
        ItemStack stack = new ItemStack(this.item);
        EnchantedBookItem.m_41153_(stack, new EnchantmentInstance(enchantment, this.level));
        // Reuses GiveItem.drop with a count of one, so the book lands as an item entity near the
        // player rather than in the inventory.
        GiveItem.drop(context.player(), stack, 1);
        return Result.DONE;
    }
}
