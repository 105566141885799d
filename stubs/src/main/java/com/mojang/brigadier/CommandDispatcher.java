// Stand-in for Brigadier's CommandDispatcher: parses a line word by word down the tree, runs the matched command, lists suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		return node;
	}

	public ParseResults<S> parse(String command, S source) { return parseNodes(root, new StringReader(command), new CommandContext<>(source)); }

	// Of the children that read their word, a match consuming all input wins, then one without errors.
	private ParseResults<S> parseNodes(CommandNode<S> node, StringReader original, CommandContext<S> context) {
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		ParseResults<S> best = null;
		for (CommandNode<S> child : node.getRelevantNodes(original)) {
			if (!child.canUse(context.getSource())) continue;
			CommandContext<S> ctx = context.copy();
			StringReader reader = new StringReader(original);
			try {
				child.parse(reader, ctx);
				if (reader.canRead() && reader.peek() != ' ') throw reader.error("Expected whitespace to end one argument, but found trailing data");
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			}
			ctx.withCommand(child.getCommand());
			ParseResults<S> r = new ParseResults<>(ctx, reader, Map.of());
			// Brigadier's dispatcher needs only one more character here when the child redirects;
			// this stub has no redirects or forks, so two are always required before descending.
			if (reader.canRead(2)) {
				reader.skip();
				r = parseNodes(child, reader, ctx);
			}
			boolean done = !r.getReader().canRead(), bestDone = best != null && !best.getReader().canRead();
			if (best == null || done && !bestDone || done == bestDone && r.getExceptions().isEmpty() && !best.getExceptions().isEmpty()) best = r;
		}
		return best != null ? best : new ParseResults<>(context, original, errors);
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		StringReader reader = parse.getReader();
		if (reader.canRead() && parse.getExceptions().size() == 1) throw parse.getExceptions().values().iterator().next();
		if (reader.canRead() && !parse.getContext().getNodes().isEmpty()) throw reader.error("Incorrect argument for command");
		Command<S> command = parse.getContext().getCommand();
		if (reader.canRead() || command == null) throw reader.error("Unknown or incomplete command");
		return command.run(parse.getContext());
	}

	// Suggests for the word at the end of the input: the children of the last node that ends before it, sorted.
	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		CommandContext<S> context = parse.getContext();
		String input = parse.getReader().getString();
		CommandNode<S> parent = root;
		int start = 0;
		for (CommandContext.ParsedNode<S> n : context.getNodes()) {
			if (n.end() >= input.length()) break;
			parent = n.node();
			start = n.end() + 1;
		}
		Set<String> all = new TreeSet<>();
		for (CommandNode<S> child : parent.getChildren()) {
			try {
				// Each child's future is joined at once here, and texts are merged sorted without
				// ranges; Brigadier instead waits on all futures with CompletableFuture.allOf
				// before merging.
				if (child.canUse(context.getSource())) child.listSuggestions(context, new SuggestionsBuilder(input, start)).join().getList().forEach(s -> all.add(s.getText()));
			} catch (CommandSyntaxException ignored) {
				// an argument that cannot suggest here offers nothing
			}
		}
		return CompletableFuture.completedFuture(new Suggestions(all.stream().map(Suggestion::new).toList()));
	}
}
