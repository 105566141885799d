// Stand-in for Minecraft's Style: a colour (a ChatFormatting here) and italic.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean italic) {
	public static final Style EMPTY = new Style(null, null);
	public Style withColor(ChatFormatting c) { return new Style(c, italic); }
	public Style m_131155_(Boolean i) { return new Style(color, i); }
	/**
	 * Other formats ignored, unlike Minecraft.
	 */
	public Style applyFormat(ChatFormatting f) { return f == ChatFormatting.RESET ? EMPTY : f == ChatFormatting.ITALIC ? m_131155_(true) : f.isColor() ? withColor(f) : this; }
}
