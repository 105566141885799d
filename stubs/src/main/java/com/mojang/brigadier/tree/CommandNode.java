// Stand-in for Brigadier's CommandNode: one word of the command tree with its children, requirement and command.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
	private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
	private final Predicate<S> requirement;
	private Command<S> command;

	protected CommandNode(Command<S> command, Predicate<S> requirement) { this.command = command; this.requirement = requirement; }

	public abstract String getName();
	public Command<S> getCommand() { return command; }
	public boolean canUse(S source) { return requirement.test(source); }
	public Collection<CommandNode<S>> getChildren() { return children.values(); }

	// A node registered again under the same name is merged into the existing one.
	public void addChild(CommandNode<S> node) {
		// A root node is taken as a child here, unlike Brigadier, which throws for it.
		CommandNode<S> old = children.putIfAbsent(node.getName(), node);
		if (old == null) return;
		if (node.command != null) old.command = node.command;
		node.getChildren().forEach(old::addChild);
	}

	// A literal matching the next word is the only candidate; otherwise every argument child is.
	public Collection<CommandNode<S>> getRelevantNodes(StringReader reader) {
		String s = reader.getRemaining();
		CommandNode<S> literal = children.get(s.split(" ", 2)[0]);
		if (literal instanceof LiteralCommandNode) return List.of(literal);
		return children.values().stream().filter(c -> c instanceof ArgumentCommandNode).toList();
	}

	public abstract void parse(StringReader reader, CommandContext<S> context) throws CommandSyntaxException;
	public abstract CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
