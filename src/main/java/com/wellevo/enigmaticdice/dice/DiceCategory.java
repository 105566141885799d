package com.wellevo.enigmaticdice.dice;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/** Which way an event leans; {@link DiceSettings#chance} applies the player's luck accordingly. */
public enum DiceCategory implements StringRepresentable {
    POSITIVE("positive"),
    NEUTRAL("neutral"),
    NEGATIVE("negative");

    /**
     * Parses the lowercase names below, so event JSON writes "positive", not "POSITIVE".
     */
    public static final Codec<DiceCategory> CODEC = StringRepresentable.m_216439_(DiceCategory::values);

    private final String name;

    DiceCategory(String name) {
        this.name = name;
    }

    @Override
    public String m_7912_() {
        // This string is the form stored in event JSON; renaming it breaks existing event files.
        return name;
    }
}
