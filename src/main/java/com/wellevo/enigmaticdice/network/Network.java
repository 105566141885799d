/*
 * Creates one versioned channel and registers three packets on it with sequential ids, giving each
 * its direction, encoder, decoder and main-thread handler.
 */
package com.wellevo.enigmaticdice.network;

import com.wellevo.enigmaticdice.EnigmaticDice;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers the mod's network channel and its packets.
 */
public final class Network {
    /**
     * Both acceptance predicates compare against this string, so a client and a server holding
     * different values reject each other on this channel.
     */
    private static final String VERSION = "2";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            EnigmaticDice.id("main"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    private Network() {
    }

    public static void register() {
        // Ids follow call order (DoubleJump 0, TimeAcceleration 1, LookAtTarget 2) and identify
        // packets on the wire, so both sides must register in this same order; reordering the
        // calls shifts the ids.
        int id = 0;
        CHANNEL.messageBuilder(DoubleJumpPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(DoubleJumpPacket::encode)
                .decoder(DoubleJumpPacket::decode)
                .consumerMainThread(DoubleJumpPacket::handle)
                .add();
        CHANNEL.messageBuilder(TimeAccelerationPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(TimeAccelerationPacket::encode)
                .decoder(TimeAccelerationPacket::decode)
                .consumerMainThread(TimeAccelerationPacket::handle)
                .add();
        CHANNEL.messageBuilder(LookAtTargetPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(LookAtTargetPacket::encode)
                .decoder(LookAtTargetPacket::decode)
                .consumerMainThread(LookAtTargetPacket::handle)
                .add();
    }
}
