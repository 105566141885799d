/*
 * Drops a configured item next to the player, optionally with NBT parsed from SNBT through
 * DiceCodecs. The count defaults to 1. run builds a single template stack, and the static drop
 * method, which other actions also call, turns a stack into item entities. It splits off at most
 * one stack size at a time until the count or the stack runs out.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceCodecs;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public record GiveItem(Item item, int count, Optional<CompoundTag> nbt) implements DiceAction {
    public static final MapCodec<GiveItem> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ForgeRegistries.ITEMS.getCodec().fieldOf("item").forGetter(GiveItem::item),
            ExtraCodecs.f_144629_.optionalFieldOf("count", 1).forGetter(GiveItem::count),
            DiceCodecs.SNBT.optionalFieldOf("nbt").forGetter(GiveItem::nbt)).apply(instance, GiveItem::new));

    @Override
    public Result run(DiceContext context) {
        ItemStack stack = new ItemStack(this.item);
        // A copy of the tag is set on the stack, so later changes to the item's tag don't reach
        // the tag held by this action.
        this.nbt.ifPresent(tag -> stack.m_41751_(tag.m_6426_()));
        drop(context.player(), stack, this.count);
        return Result.DONE;
    }

    public static void drop(ServerPlayer player, ItemStack stack, int count) {
        // A max stack size of 0 is treated as 1 so the loop always moves forward; an empty stack
        // (air) drops nothing.
        int maxStackSize = Math.max(stack.m_41741_(), 1);
        while (count > 0 && !stack.m_41619_()) {
            // Each split removes items from the passed-in stack itself, so the loop ends as soon
            // as either count is used up or that stack is empty, whichever comes first.
            ItemStack drop = stack.m_255036_(Math.min(count, maxStackSize));
            count -= drop.m_41613_();
            // Each entity spawns in the player's level at the player's x and z, one block above
            // their y.
            player.m_9236_().m_7967_(new ItemEntity(player.m_9236_(),
                    player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), drop));
        }
    }
}
