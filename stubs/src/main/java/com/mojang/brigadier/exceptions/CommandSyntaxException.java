// Stand-in for Brigadier's CommandSyntaxException: a command error with its message and where in the input it arose.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

public class CommandSyntaxException extends Exception {
	private final Message message;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(Message message) { this(message, null, -1); }
	public CommandSyntaxException(Message message, String input, int cursor) {
		// Suppression and stack traces are always off here; Brigadier enables both unless
		// ENABLE_COMMAND_STACK_TRACES is cleared.
		super(message.getString(), null, false, false);
		this.message = message;
		this.input = input;
		this.cursor = cursor;
	}

	@Override
	public String getMessage() { return message.getString() + (input == null ? "" : " at position " + cursor + ": " + getContext()); }
	public String getContext() {
		if (input == null) return null;
		int c = Math.min(input.length(), cursor);
		return (c > 10 ? "..." : "") + input.substring(Math.max(0, c - 10), c) + "<--[HERE]";
	}
}
