// Stand-in for Brigadier's ArgumentCommandNode: a word read by an ArgumentType, with optional own suggestions.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
	private final String name;
	private final ArgumentType<T> type;
	private final SuggestionProvider<S> suggestions;

	public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command, Predicate<S> requirement, SuggestionProvider<S> suggestions) {
		super(command, requirement);
		this.name = name;
		this.type = type;
		this.suggestions = suggestions;
	}

	public String getName() { return name; }

	public void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException {
		int start = reader.getCursor();
		context.withArgument(name, type.parse(reader));
		context.withNode(this, start, reader.getCursor());
	}

	public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
		return suggestions == null ? type.listSuggestions(context, builder) : suggestions.getSuggestions(context, builder);
	}
}
