// Stand-in for Minecraft's MobEffectInstance: an effect with duration (-1 = endless), amplifier and flags.
package net.minecraft.world.effect;

import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class MobEffectInstance {
	private final MobEffect effect;
	private int duration, amplifier;
	private boolean ambient, visible;
	private List<ItemStack> curativeItems;

	public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
	public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

	public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.visible = visible;
	}

	public MobEffect m_19544_() { return effect; }
	public int m_19557_() { return duration; }
	public int m_19564_() { return amplifier; }

	public List<ItemStack> getCurativeItems() {
		if (curativeItems == null) curativeItems = effect.getCurativeItems();
		return curativeItems;
	}

	public void setCurativeItems(List<ItemStack> items) { curativeItems = items; }

	// Takes over a stronger amplifier, or a longer duration at the same amplifier; true when something changed.
	public boolean update(MobEffectInstance o) {
		boolean longer = duration != -1 && (o.duration == -1 || o.duration > duration);
		// No hidden effect: a weaker, longer one is dropped, and flag changes alone report no
		// change, unlike the game.
		if (o.amplifier < amplifier || o.amplifier == amplifier && !longer) return false;
		amplifier = o.amplifier; duration = o.duration; ambient = o.ambient; visible = o.visible;
		if (o.curativeItems != null) curativeItems = o.curativeItems;
		return true;
	}

	// One tick: applies the effect when due and counts down; false once it has run out.
	public boolean tick(LivingEntity entity) {
		if (duration == 0) return false;
		if (effect.m_6584_(duration == -1 ? entity.f_19797_ : duration, amplifier)) effect.m_6742_(entity, amplifier);
		if (duration > 0) duration--;
		return duration != 0;
	}
}
