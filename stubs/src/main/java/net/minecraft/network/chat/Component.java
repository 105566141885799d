// Stand-in for Minecraft's Component: chat text (contents, style, siblings); getString translates.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.network.chat.contents.*;

public interface Component extends Message {
	ComponentContents m_214077_();
	List<Component> getSiblings();
	Style getStyle();

	default String getString() {
		StringBuilder b = new StringBuilder(m_214077_().text());
		getSiblings().forEach(s -> b.append(s.getString()));
		return b.toString();
	}

	default MutableComponent copy() {
		MutableComponent c = new MutableComponent(m_214077_()).setStyle(getStyle());
		// Siblings are copied deeply here, while the game's copy puts the same sibling objects
		// into a new list.
		getSiblings().forEach(s -> c.append(s.copy()));
		return c;
	}

	static MutableComponent m_237113_(String text) { return new MutableComponent(new LiteralContents(text)); }
	static MutableComponent m_237115_(String key) { return m_237110_(key); }
	static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
	static MutableComponent empty() { return m_237113_(""); }
}
