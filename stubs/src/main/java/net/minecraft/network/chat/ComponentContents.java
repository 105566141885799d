// Stand-in for Minecraft's ComponentContents: what a component says, as plain text.
package net.minecraft.network.chat;

public interface ComponentContents {
	String text();
}
