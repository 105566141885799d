package com.wellevo.enigmaticdice.dice;

import net.minecraft.resources.ResourceLocation;

/** A loaded dice event: common settings plus one type-specific action. */
public record DiceEvent(ResourceLocation id, DiceSettings settings, DiceAction action) {}
