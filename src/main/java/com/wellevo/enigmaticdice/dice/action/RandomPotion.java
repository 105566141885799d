/*
 * Builds a splash potion for a dice roll. It collects registered mob effects, keeping only the
 * minecraft namespace when vanillaOnly is set, and draws a random number of distinct effects from
 * that pool. Each effect gets a random amplifier, and each non-instant one also gets a random
 * duration. A glint entry and a custom name are then added, and the stack is handed to the player
 * through GiveItem.drop.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Hands the player a splash potion carrying 3-6 random effects, optionally only vanilla ones.
 */
public record RandomPotion(boolean vanillaOnly, String name) implements DiceAction {

	/**
	 * Both fields are optional, so an empty config gives the vanilla-only variant. name is passed
	 * to Component.m_237115_ for the display name.
	 */
	public static final MapCodec<RandomPotion> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.BOOL.optionalFieldOf("vanilla_only", true).forGetter(RandomPotion::vanillaOnly),
			Codec.STRING.optionalFieldOf("name", "item.enigmaticdice.vanilla_random_splash_potion")
					.forGetter(RandomPotion::name)
	).apply(instance, RandomPotion::new));

	@Override
	public Result run(DiceContext context) {
		RandomSource random = context.random();

		List<MobEffect> pool = new ArrayList<>();
		for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) {
			ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(effect);
			// In vanilla-only mode, effects with no registry key are skipped because their
			// namespace cannot be checked. Without vanillaOnly, every registered effect stays in
			// the pool.
			if (vanillaOnly && (key == null || !"minecraft".equals(key.m_135827_()))) continue;
			pool.add(effect);
		}

		// Clamping to pool.size() stops the loop from asking for more distinct effects than exist.
		// With an empty pool, count is 0 and the potion carries no effects.
		int count = Math.min(3 + random.m_188503_(4), pool.size());
		List<MobEffectInstance> effects = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Removing the chosen effect from the pool means no effect can appear twice on one
			// potion.
			MobEffect effect = pool.remove(random.m_188503_(pool.size()));
			if (effect.m_8093_()) { // instant effects: the duration does not matter
				effects.add(new MobEffectInstance(effect, 1, random.m_188503_(5)));
			} else {
				// Durations are in ticks at 20 per second: the low end of 10 gives 200 ticks and
				// the top of 899 gives 17980.
				int duration = (10 + random.m_188503_(890)) * 20; // 10-899 seconds
				effects.add(new MobEffectInstance(effect, duration, random.m_188503_(3)));
			}
		}

		ItemStack potion = new ItemStack(Items.f_42736_);
		PotionUtils.m_43552_(potion, effects);
		// A placeholder enchantment entry gives the potion the enchanted glint
		ListTag glint = new ListTag();
		CompoundTag fake = new CompoundTag();
		fake.m_128359_("id", "enigmaticdice:glint");
		fake.m_128376_("lvl", (short) 0);
		glint.add(fake);
		potion.m_41784_().m_128365_("Enchantments", glint);
		potion.m_41714_(Component.m_237115_(name).m_130938_(style -> style.m_131155_(false)));
		// Exactly one stack is handed over, and DONE is returned even when the pool was empty.
		GiveItem.drop(context.player(), potion, 1);
		return Result.DONE;
	}
}
