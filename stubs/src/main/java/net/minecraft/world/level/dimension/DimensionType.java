// Stand-in for Minecraft's DimensionType: ceiling, logical height and build range of a dimension.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean f_63856_, int f_63865_, int minY, int height) {}
