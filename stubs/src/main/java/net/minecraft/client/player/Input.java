// Stand-in for Minecraft's Input: the movement keys held; only jump is read.
package net.minecraft.client.player;

public class Input {
	public boolean f_108572_;
}
