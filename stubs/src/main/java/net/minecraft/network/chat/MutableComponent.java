// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.*;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
	private final ComponentContents contents;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;
	public MutableComponent(ComponentContents contents) { this.contents = contents; }
	public ComponentContents m_214077_() { return contents; }
	public List<Component> getSiblings() { return siblings; }
	public Style getStyle() { return style; }

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent append(Component c) {
		siblings.add(c);
		return this;
	}

	public MutableComponent m_130938_(UnaryOperator<Style> f) { return setStyle(f.apply(style)); }
	public MutableComponent m_130940_(ChatFormatting f) { return setStyle(style.applyFormat(f)); }
	public boolean equals(Object o) { return o instanceof MutableComponent m && contents.equals(m.contents) && siblings.equals(m.siblings) && style.equals(m.style); }
	public int hashCode() { return Objects.hash(contents, siblings, style); }
	/**
	 * toString gives the plain text here, unlike Minecraft, whose toString shows the contents,
	 * then any style and siblings.
	 */
	public String toString() { return getString(); }
}
