// Stand-in for Minecraft's FloatTag.
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
	FloatTag(float v) { super(5, v); }
	public static FloatTag valueOf(float v) { return new FloatTag(v); }
}
