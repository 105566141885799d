// Stand-in for Minecraft's Biome: a named kind of land; which one shows where is decided by BiomeSource.
package net.minecraft.world.level.biome;

public record Biome(String name) {}
