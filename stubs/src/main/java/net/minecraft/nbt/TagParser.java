// Stand-in for Minecraft's TagParser: reads SNBT (compounds, lists, quoted/bare strings, typed numbers, true/false).
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.*;
import net.minecraft.network.chat.Component;

public final class TagParser {
	private static final String INT = "[-+]?(0|[1-9][0-9]*)", REAL = "[-+]?([0-9]+[.]?|[0-9]*[.][0-9]+)([eE][-+]?[0-9]+)?";
	private final String s;
	private int pos;
	private TagParser(String s) { this.s = s; }

	public static CompoundTag m_129359_(String snbt) throws CommandSyntaxException {
		TagParser p = new TagParser(snbt);
		CompoundTag tag = p.compound();
		if (p.more()) throw p.error("Unexpected trailing data");
		return tag;
	}

	private CommandSyntaxException error(String message) {
		return new SimpleCommandExceptionType(Component.m_237113_(message + " at position " + pos + ": " + s)).create();
	}

	private boolean more() {
		while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++;
		return pos < s.length();
	}

	private boolean next(char c) { return more() && s.charAt(pos) == c && ++pos > 0; }
	private void expect(char c) throws CommandSyntaxException { if (!next(c)) throw error("Expected '" + c + "'"); }

	private CompoundTag compound() throws CommandSyntaxException {
		expect('{');
		CompoundTag tag = new CompoundTag();
		if (next('}')) return tag;
		do {
			String key = word(true);
			expect(':');
			tag.m_128365_(key, value());
		} while (next(','));
		expect('}');
		return tag;
	}

	private Tag value() throws CommandSyntaxException {
		if (!more()) throw error("Expected value");
		if (s.charAt(pos) == '{') return compound();
		// This parser has no [B;...], [I;...] or [L;...] typed arrays, which the game reads.
		if (next('[')) {
			ListTag list = new ListTag();
			if (next(']')) return list;
			do {
				Tag t = value();
				if (!list.isEmpty() && t.getId() != list.getElementType()) throw error("Can't mix list element types");
				list.add(t);
			} while (next(','));
			expect(']');
			return list;
		}
		char q = s.charAt(pos);
		String w = word(false);
		return q == '"' || q == '\'' ? StringTag.m_129297_(w) : typed(w);
	}

	private String word(boolean key) throws CommandSyntaxException {
		more();
		int start = pos;
		char q = pos < s.length() ? s.charAt(pos) : 0;
		if (q != '"' && q != '\'') {
			while (pos < s.length() && (Character.isLetterOrDigit(s.charAt(pos)) || "_-.+".indexOf(s.charAt(pos)) >= 0)) pos++;
			if (pos == start) throw error(key ? "Expected key" : "Expected value");
			return s.substring(start, pos);
		}
		StringBuilder b = new StringBuilder();
		for (pos++; pos < s.length(); ) {
			char c = s.charAt(pos++);
			if (c == q) return b.toString();
			// Any character may follow a backslash here, while brigadier, which the game uses,
			// accepts only the quote or another backslash.
			if (c == '\\' && pos < s.length()) c = s.charAt(pos++);
			b.append(c);
		}
		throw error("Unclosed quoted string");
	}

	private static Tag typed(String w) {
		String n = w.substring(0, w.length() - 1);
		try {
			if (w.matches(INT + "[bB]")) return ByteTag.valueOf(Byte.parseByte(n));
			if (w.matches(INT + "[sS]")) return ShortTag.valueOf(Short.parseShort(n));
			if (w.matches(INT + "[lL]")) return LongTag.valueOf(Long.parseLong(n));
			if (w.matches(INT)) return IntTag.valueOf(Integer.parseInt(w));
			if (w.matches(REAL + "[fF]")) return FloatTag.valueOf(Float.parseFloat(n));
			if (w.matches(REAL + "[dD]")) return DoubleTag.valueOf(Double.parseDouble(n));
			if (w.matches(REAL) && w.contains(".")) return DoubleTag.valueOf(Double.parseDouble(w));
		} catch (NumberFormatException e) {
			// out of range: kept as a string, as the game does
		}
		return w.equalsIgnoreCase("true") || w.equalsIgnoreCase("false") ? ByteTag.valueOf(w.equalsIgnoreCase("true")) : StringTag.m_129297_(w);
	}
}
