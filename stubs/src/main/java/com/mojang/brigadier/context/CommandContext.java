// Stand-in for Brigadier's CommandContext: source, parsed arguments and matched nodes of one command line.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.lang.invoke.MethodType;
import java.util.*;

/**
 * Mutable here and copied per parse branch; Brigadier's parser fills a CommandContextBuilder and
 * builds immutable contexts from it.
 */
public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments = new HashMap<>();
	private final List<ParsedNode<S>> nodes = new ArrayList<>();
	private Command<S> command;

	public CommandContext(S source) { this.source = source; }

	public CommandContext<S> copy() {
		CommandContext<S> c = new CommandContext<>(source);
		c.arguments.putAll(arguments);
		c.nodes.addAll(nodes);
		c.command = command;
		return c;
	}

	public S getSource() { return source; }
	public Command<S> getCommand() { return command; }
	public List<ParsedNode<S>> getNodes() { return nodes; }

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		Object v = arguments.get(name);
		if (v == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		if (!MethodType.methodType(clazz).wrap().returnType().isInstance(v)) throw new IllegalArgumentException("Argument '" + name + "' is not a " + clazz);
		return (V) v;
	}

	public void withArgument(String name, Object value) { arguments.put(name, value); }
	public void withNode(CommandNode<S> node, int start, int end) { nodes.add(new ParsedNode<>(node, start, end)); }
	public void withCommand(Command<S> command) { this.command = command; }

	public record ParsedNode<S>(CommandNode<S> node, int start, int end) {}
}
