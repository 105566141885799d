// Stand-in for Brigadier's FloatArgumentType: a float within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public record FloatArgumentType(float min, float max) implements ArgumentType<Float> {
	public static FloatArgumentType floatArg(float min, float max) { return new FloatArgumentType(min, max); }
	public static float getFloat(CommandContext<?> context, String name) { return context.getArgument(name, Float.class); }

	public Float parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		float v = reader.readFloat();
		if (v >= min && v <= max) return v;
		reader.setCursor(start);
		throw reader.error("Float must not be " + (v < min ? "less than " + min : "more than " + max) + ", found " + v);
	}
}
