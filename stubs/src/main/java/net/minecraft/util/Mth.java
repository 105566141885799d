// Stand-in for Minecraft's Mth: the math helpers the mod uses.
package net.minecraft.util;

public final class Mth {
	public static int m_14107_(double d) { return (int) Math.floor(d); }
	public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	/**
	 * Plain Math.atan2; the game's Mth uses a table-based approximation.
	 */
	public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

	public static float m_14177_(float degrees) {
		float f = degrees % 360.0F;
		return f >= 180.0F ? f - 360.0F : f < -180.0F ? f + 360.0F : f;
	}

	public static float m_14148_(float current, float target, float maxStep) {
		float step = Math.abs(maxStep);
		return current + m_14036_(m_14177_(target - current), -step, step);
	}
}
