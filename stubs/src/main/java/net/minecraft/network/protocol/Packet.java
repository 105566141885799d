// Stand-in for Minecraft's Packet: a message handled by its receiver (for client-bound packets: the player shown it).
package net.minecraft.network.protocol;

public interface Packet<T> { void handle(T receiver); }
