// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with a read and a write index.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.*;

public class FriendlyByteBuf {
	private byte[] data = new byte[64];
	private int readerIndex, writerIndex;
	public int readableBytes() { return writerIndex - readerIndex; }

	public FriendlyByteBuf writeByte(int b) {
		if (writerIndex == data.length) data = Arrays.copyOf(data, data.length * 2);
		data[writerIndex++] = (byte) b;
		return this;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No bytes left to read");
		return data[readerIndex++];
	}

	public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
	public boolean readBoolean() { return readByte() != 0; }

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

	public FriendlyByteBuf writeUtf(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		m_130130_(b.length);
		for (byte x : b) writeByte(x);
		return this;
	}

	public String readUtf() {
		int n = m_130242_();
		if (n > readableBytes()) throw new IndexOutOfBoundsException("String longer than the buffer");
		String s = new String(data, readerIndex, n, StandardCharsets.UTF_8);
		readerIndex += n;
		return s;
	}
}
