// Stand-in for Minecraft's StatFormatter: how a statistic's number is shown.
package net.minecraft.stats;

public interface StatFormatter {
	/**
	 * Groups digits by the default locale; the game always uses Locale.US.
	 */
	StatFormatter f_12873_ = v -> String.format("%,d", v);

	String format(int value);
}
