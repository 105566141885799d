// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	boolean m_188499_();
	double m_188500_();
	int m_188503_(int bound);
	float m_188501_();
	int nextInt();
	long nextLong();
	double nextGaussian();
	static RandomSource create() { return new Impl(new Random().nextLong()); }
	static RandomSource create(long seed) { return new Impl(seed); }

	final class Impl extends Random implements RandomSource {
		Impl(long seed) { super(seed); }

		public boolean m_188499_() { return nextBoolean(); }

		public double m_188500_() { return nextDouble(); }

		public int m_188503_(int bound) { return nextInt(bound); }

		public float m_188501_() { return nextFloat(); }
	}
}
