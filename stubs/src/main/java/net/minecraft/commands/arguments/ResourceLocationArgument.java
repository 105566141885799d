// Stand-in for Minecraft's ResourceLocationArgument: reads a "namespace:path" id.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;

public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
	public static ResourceLocationArgument m_106984_() { return new ResourceLocationArgument(); }
	public static ResourceLocation m_107011_(CommandContext<CommandSourceStack> context, String name) { return context.getArgument(name, ResourceLocation.class); }
	public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ') reader.skip();
		// Reads up to the next space; vanilla stops at the first character not allowed in an id.
		ResourceLocation id = ResourceLocation.tryParse(reader.getString().substring(start, reader.getCursor()));
		if (id != null) return id;
		reader.setCursor(start);
		throw reader.error("Invalid ID");
	}
}
