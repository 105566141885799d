// Stand-in for Minecraft's SwordItem: tiered main-hand damage and speed modifiers, wear on hits.
package net.minecraft.world.item;

import com.google.common.collect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;

/**
 * This stub has no cobweb mining speed and no wear from mining blocks, unlike Minecraft's
 * SwordItem; only hits wear it down.
 */
public class SwordItem extends Item {
	private final Multimap<Attribute, AttributeModifier> modifiers;

	public SwordItem(Tier tier, int damage, float speed, Item.Properties p) {
		super(p.defaultDurability(tier.getUses()));
		modifiers = ImmutableMultimap.of(
				Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", damage + tier.getAttackDamageBonus(), AttributeModifier.Operation.ADDITION),
				Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", speed, AttributeModifier.Operation.ADDITION));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.hurtAndBreak(1, attacker);
		return true;
	}
}
