// Stand-in for Brigadier's LiteralCommandNode: a fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) { super(command, requirement); this.literal = literal; }

	public String getName() { return literal; }

	public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (!reader.getRemaining().split(" ", 2)[0].equals(literal)) throw reader.error("Expected literal " + literal);
		reader.setCursor(start + literal.length());
		context.withNode(this, start, reader.getCursor());
	}

	public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
		// Suggestion matching here is case-sensitive, unlike Brigadier, which compares the
		// lower-cased remaining input.
		return literal.startsWith(builder.getRemaining()) ? builder.suggest(literal).buildFuture() : Suggestions.empty();
	}
}
