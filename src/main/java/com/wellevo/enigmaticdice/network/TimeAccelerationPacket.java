/*
 * Sends a time multiplier and a duration to the client, where handle passes both to
 * ClientTime.start.
 */
package com.wellevo.enigmaticdice.network;

import com.wellevo.enigmaticdice.client.ClientTime;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record TimeAccelerationPacket(int multiplier, int duration) {

    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130130_(multiplier);
        buffer.m_130130_(duration);
    }

    public static TimeAccelerationPacket decode(FriendlyByteBuf buffer) {
        // Both ints are read back in the order they were written, multiplier first; Java evaluates
        // constructor arguments left to right, which keeps this in step with encode.
        return new TimeAccelerationPacket(buffer.m_130242_(), buffer.m_130242_());
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientTime.start(multiplier, duration));
    }
}
