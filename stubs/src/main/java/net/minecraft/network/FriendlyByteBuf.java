// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with a read and a write index.
package net.minecraft.network;

import java.util.*;

public class FriendlyByteBuf {
	private byte[] data = new byte[64];
	private int readerIndex, writerIndex;

	public FriendlyByteBuf writeByte(int b) {
		if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
		data[writerIndex++] = (byte) b;
		return this;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No bytes left to read");
		return data[readerIndex++];
	}

	public FriendlyByteBuf writeLong(long v) {
		for (int i = 56; i >= 0; i -= 8) writeByte((int) (v >>> i));
		return this;
	}

	public long readLong() {
		long v = 0;
		for (int i = 0; i < 8; i++) v = v << 8 | readByte() & 0xFF;
		return v;
	}

	public FriendlyByteBuf m_130130_(int v) {
		while ((v & ~0x7F) != 0) {
			writeByte(v & 0x7F | 0x80);
			v >>>= 7;
		}
		return writeByte(v);
	}

	public int m_130242_() {
		int v = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = readByte();
			v |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return v;
		}
		throw new RuntimeException("VarInt too big");
	}

	public FriendlyByteBuf m_130077_(UUID id) { return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()); }
	public UUID m_130259_() { return new UUID(readLong(), readLong()); }
}
