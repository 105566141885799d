// Stand-in for Minecraft's RandomSource, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	boolean m_188499_();
	double m_188500_();
	int m_188503_(int bound);
	float m_188501_();
	long nextLong();
	static RandomSource create() { return new Impl(); }

	final class Impl extends Random implements RandomSource {
		public boolean m_188499_() { return nextBoolean(); }

		public double m_188500_() { return nextDouble(); }

		public int m_188503_(int bound) { return nextInt(bound); }

		public float m_188501_() { return nextFloat(); }
	}
}
