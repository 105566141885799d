// Stand-in for Minecraft's TranslatableContents: a language key and arguments for its %s / %1$s slots.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.regex.*;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.*;

public class TranslatableContents implements ComponentContents {
	private static final Pattern SLOT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
	private final String key;
	private final Object[] args;
	public TranslatableContents(String key, Object[] args) { this.key = key; this.args = args; }
	public String m_237508_() { return key; }

	public String text() {
		Matcher m = SLOT.matcher(Language.getInstance().getOrDefault(key));
		StringBuilder b = new StringBuilder();
		int next = 0;
		while (m.find()) {
			String r = m.group();
			if (m.group(2).equals("%")) r = "%";
			else if (m.group(2).equals("s")) {
				int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
				// An index outside the arguments leaves the slot as written here. Minecraft treats
				// that as a format error instead.
				if (i >= 0 && i < args.length) r = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
			}
			m.appendReplacement(b, Matcher.quoteReplacement(r));
		}
		return m.appendTail(b).toString();
	}

	public boolean equals(Object o) { return o instanceof TranslatableContents t && key.equals(t.key) && Arrays.equals(args, t.args); }
	public int hashCode() { return 31 * key.hashCode() + Arrays.hashCode(args); }
}
