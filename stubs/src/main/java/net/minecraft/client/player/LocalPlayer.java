// Stand-in for Minecraft's LocalPlayer: shares the server player's UUID, inventory and game mode, follows its position;
// own rotation and attributes.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer extends Player {
	public final Input f_108618_ = new Input();
	private final ServerPlayer server;

	public LocalPlayer(ClientLevel level, ServerPlayer server) {
		super(level, server.m_20148_(), server.getScoreboardName());
		this.server = server;
		m_7678_(server.m_20185_(), server.m_20186_(), server.m_20189_(), server.m_146908_(), server.m_146909_());
	}

	@Override public Inventory m_150109_() { return server.m_150109_(); }
	@Override public ItemStack m_6844_(EquipmentSlot slot) { return server.m_6844_(slot); }
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { server.setItemSlot(slot, stack); }
	@Override public boolean m_7500_() { return server.m_7500_(); }
	@Override public boolean m_5833_() { return server.m_5833_(); }
	/**
	 * Messages are passed to the server player here, whereas Minecraft's LocalPlayer adds them to
	 * its own chat.
	 */
	@Override public void sendSystemMessage(Component message) { server.sendSystemMessage(message); }

	@Override
	public void m_8119_() {
		m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
		setOnGround(server.m_20096_());
		setShiftKeyDown(server.m_6144_());
		super.m_8119_();
	}
}
