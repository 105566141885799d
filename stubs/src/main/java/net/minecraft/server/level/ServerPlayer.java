// Stand-in for Minecraft's ServerPlayer: stats, messages shown (printed for the local player), op level, and the host's player actions.
package net.minecraft.server.level;

import com.google.common.collect.Multimap;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer f_8924_;
	public ServerGamePacketListenerImpl f_8906_;
	private final ServerStatsCounter stats = new ServerStatsCounter();
	private final List<String> messages = new ArrayList<>();
	private final Set<ResourceLocation> advancements = new HashSet<>();
	private int permission = -1;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
		f_8924_ = server;
		f_8906_ = new ServerGamePacketListenerImpl(this);
	}

	public ServerStatsCounter m_8951_() { return stats; }
	public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
	@Override public void awardStat(Stat<?> stat, int amount) { stats.increment(stat, amount); }

	// The local player is op level 4 unless set otherwise; others 0.
	@Override public int permissionLevel() { return permission >= 0 ? permission : f_8924_.localPlayer() == this ? 4 : 0; }
	public void setPermissionLevel(int level) { permission = level; }

	public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
		setLevel(level);
		m_7678_(x, y, z, yRot, xRot);
	}

	public List<String> messages() { return Collections.unmodifiableList(messages); }

	@Override
	public void sendSystemMessage(Component message) { record(message.getString()); }

	public void showTitle(Component title) { record(title.getString()); }

	private void record(String text) {
		messages.add(text);
		if (f_8924_.localPlayer() == this) System.out.println(text);
	}

	// Right-click with the hand's item (server side); the hand then holds the result.
	public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
		ItemStack stack = m_21120_(hand);
		// No Forge RightClickItem event is posted first, unlike Forge's own item use.
		if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) return InteractionResultHolder.m_19098_(stack);
		InteractionResultHolder<ItemStack> r = stack.m_41720_().m_7203_(m_9236_(), this, hand);
		m_21008_(hand, r.m_19095_().m_41619_() ? ItemStack.f_41583_ : r.m_19095_());
		return r;
	}

	// Melee hit: attack damage with the main-hand item's modifiers, scaled by attack strength. As in the game, the
	// item's onLeftClickEntity comes first and may cancel, and attack strength is reset before the hit lands.
	public boolean attack(Entity target) {
		ItemStack weapon = m_21205_();
		if (!weapon.m_41619_() && weapon.m_41720_().onLeftClickEntity(weapon, this, target)) return false;
		// Main-hand modifiers are added only for this hit; Minecraft keeps them while the item is
		// held.
		Multimap<Attribute, AttributeModifier> mods = weapon.m_41720_().m_7167_(EquipmentSlot.MAINHAND);
		List<Runnable> undo = new ArrayList<>();
		mods.forEach((a, m) -> {
			AttributeInstance inst = m_21051_(a);
			if (inst == null || inst.m_22111_(m.m_22209_()) != null) return;
			inst.m_22118_(m);
			undo.add(() -> inst.m_22120_(m.m_22209_()));
		});
		float s = m_36403_(0.5f);
		// No crit, sweep, knockback or enchantment bonus, unlike Player.attack.
		float damage = (float) m_21133_(Attributes.f_22281_) * (0.2f + s * s * 0.8f);
		resetAttackStrengthTicker();
		boolean hit = target.m_6469_(m_9236_().damageSources().playerAttack(this), damage);
		if (hit && target instanceof LivingEntity living && !weapon.m_41619_()) weapon.m_41720_().m_7579_(weapon, living, this);
		undo.forEach(Runnable::run);
		return hit;
	}

	// Breaks a block unless a BreakEvent listener cancels it or it is unbreakable outside creative.
	public boolean breakBlock(BlockPos pos) {
		BlockState state = m_9236_().m_8055_(pos);
		if (!m_7500_() && state.m_60800_(m_9236_(), pos) < 0) return false;
		if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this))) return false;
		// Air is set with no drops, unlike a survival break in Minecraft.
		return m_9236_().m_46597_(pos, Blocks.f_50016_.m_49966_());
	}

	public boolean award(Advancement advancement) {
		if (!advancements.add(advancement.getId())) return false;
		MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(this, advancement));
		return true;
	}
}
