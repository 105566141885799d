// Stand-in for Minecraft's DamageType: the data of a damage kind (datapack or built in).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {}
