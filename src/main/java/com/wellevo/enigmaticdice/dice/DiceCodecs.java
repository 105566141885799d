/*
 * Holds codecs shared by event fields; SNBT reads an NBT compound from a JSON string and writes it
 * back with CompoundTag.toString.
 */
package com.wellevo.enigmaticdice.dice;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;

public final class DiceCodecs {
    /** An NBT compound stored as an SNBT string in the event JSON, e.g. {@code "{id:\"minecraft:cow\"}"}. */
    public static final Codec<CompoundTag> SNBT = Codec.STRING.comapFlatMap(DiceCodecs::parseSnbt, CompoundTag::toString);

    private DiceCodecs() {}

    private static DataResult<CompoundTag> parseSnbt(String snbt) {
        try {
            return DataResult.success(TagParser.m_129359_(snbt));
        } catch (CommandSyntaxException e) {
            // A syntax error becomes a DataResult error naming the bad string, so the event's
            // parse fails and DiceEvents logs and skips that file.
            return DataResult.error(() -> "Invalid NBT " + snbt + ": " + e.getMessage());
        }
    }
}
