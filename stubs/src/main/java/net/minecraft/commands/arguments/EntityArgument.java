// Stand-in for Minecraft's EntityArgument, players only: a player name, @s, @p or @a.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record EntityArgument(boolean single) implements ArgumentType<String> {
	public static EntityArgument m_91466_() { return new EntityArgument(true); }
	public static EntityArgument m_91470_() { return new EntityArgument(false); }
	public String parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (reader.canRead() && reader.peek() == '@') reader.skip();
		String text = reader.getString().substring(start, reader.getCursor()) + reader.readUnquotedString();
		// The @r selector and bracketed selector arguments are rejected here, though the game
		// accepts them.
		if (text.isEmpty() || text.startsWith("@") && !List.of("@s", "@p", "@a").contains(text) || single && text.equals("@a")) {
			reader.setCursor(start);
			throw reader.error(text.equals("@a") ? "Only one player is allowed" : "Invalid player or selector");
		}
		return text;
	}

	public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return m_91477_(context, name).iterator().next();
	}

	public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		CommandSourceStack source = context.getSource();
		String selector = context.getArgument(name, String.class);
		List<ServerPlayer> all = source.m_81377_().m_6846_().m_11314_(), found = switch (selector) {
			case "@s" -> source.getEntity() instanceof ServerPlayer p ? List.of(p) : List.of();
			case "@a" -> all;
			case "@p" -> all.stream().sorted(Comparator.comparingDouble(p -> p.m_20182_().distanceTo(source.getPosition()))).limit(1).toList();
			// Names match case-sensitively here, while the game finds players by name ignoring
			// case.
			default -> all.stream().filter(p -> p.getScoreboardName().equals(selector)).toList();
		};
		if (found.isEmpty()) throw new SimpleCommandExceptionType(Component.m_237115_("argument.entity.notfound.player")).create();
		return found;
	}
}
