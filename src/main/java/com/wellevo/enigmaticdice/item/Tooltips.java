package com.wellevo.enigmaticdice.item;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shared tooltip helpers for the items.
 */
final class Tooltips {

	private Tooltips() {
	}

	/**
	 * A two-tier tooltip: the {@code summary} plus a "hold shift" line by default, and the
	 * full {@code details} only while shift is held.
	 *
	 * @param tooltip the tooltip list, mutated in place
	 * @param details the full tooltip body, shown only while holding shift
	 * @param summary the lines shown while shift is not held
	 */
	static void withDetails(List<Component> tooltip, Consumer<List<Component>> details, Component... summary) {
		// Checks whether shift is held, so the tooltip is rebuilt on each render and follows the
		// key.
		if (Screen.m_96638_()) {
			details.accept(tooltip);
		} else {
			tooltip.addAll(List.of(summary));
			tooltip.add(Component.m_237115_("tooltip.enigmaticdice.holdShift"));
		}
	}

	static Component blank() {
		// A literal single space, so the separator takes up a visible line in the tooltip.
		return Component.m_237113_(" ");
	}

	/**
	 * A fraction rendered as a percentage with at most two decimal places.
	 */
	static String percent(double fraction) {
		// The root locale keeps the decimal point a dot whatever the user's locale; 0.125 renders
		// as "12.5%" and 0.5 as "50%".
		return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT))
			.format(fraction * 100.0) + "%";
	}

}
