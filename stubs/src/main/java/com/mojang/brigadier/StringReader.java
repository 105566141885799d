// Stand-in for Brigadier's StringReader: a cursor over a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;
import java.util.function.Function;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(StringReader other) { string = other.string; cursor = other.cursor; }
	public StringReader(String string) { this.string = string; }
	public String getString() { return string; }
	public int getCursor() { return cursor; }
	public void setCursor(int cursor) { this.cursor = cursor; }
	public String getRemaining() { return string.substring(cursor); }
	public boolean canRead(int length) { return cursor + length <= string.length(); }
	public boolean canRead() { return canRead(1); }
	public char peek() { return string.charAt(cursor); }
	public void skip() { cursor++; }
	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	public CommandSyntaxException error(String message) { return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(this); }

	private <N> N number(String kind, Function<String, N> parse) throws CommandSyntaxException {
		int start = cursor;
		while (canRead() && (Character.isDigit(peek()) || peek() == '.' || peek() == '-')) skip();
		String s = string.substring(start, cursor);
		if (s.isEmpty()) throw error("Expected " + kind);
		try {
			return parse.apply(s);
		} catch (NumberFormatException e) {
			cursor = start;
			throw error("Invalid " + kind + " '" + s + "'");
		}
	}
	public int readInt() throws CommandSyntaxException { return number("integer", Integer::parseInt); }
	public float readFloat() throws CommandSyntaxException { return number("float", Float::parseFloat); }

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek())) skip();
		return string.substring(start, cursor);
	}
}
