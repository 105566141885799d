/*
 * Sends a target UUID and a duration to the client, where handle passes both to ClientLook.start.
 */
package com.wellevo.enigmaticdice.network;

import com.wellevo.enigmaticdice.client.ClientLook;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record LookAtTargetPacket(UUID target, int duration) {

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(target);
        buffer.m_130130_(duration);
    }

    public static LookAtTargetPacket decode(FriendlyByteBuf buffer) {
        // Reads the fields in the order encode writes them, UUID first and then duration, so the
        // two methods must change together.
        return new LookAtTargetPacket(buffer.m_130259_(), buffer.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        // The nested lambda runs only on the client dist, which keeps ClientLook from being loaded
        // on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientLook.start(target, duration));
    }
}
