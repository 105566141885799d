// Stand-in for Minecraft's Screen: only the shift-key query, read from a flag the host sets.
package net.minecraft.client.gui.screens;

public abstract class Screen {
	private static boolean shiftDown;

	public static boolean m_96638_() { return shiftDown; }

	public static void setShiftDown(boolean down) { shiftDown = down; }
}
