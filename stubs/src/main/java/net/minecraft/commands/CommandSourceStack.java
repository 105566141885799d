// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, at which permission level, and whether output is shown.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.*;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record CommandSourceStack(@Nullable Entity getEntity, Vec3 getPosition, ServerLevel getLevel, int permission, boolean silent) {
	public MinecraftServer m_81377_() { return getLevel.m_7654_(); }
	public boolean m_6761_(int level) { return permission >= level; }
	public CommandSourceStack m_81325_(int level) { return new CommandSourceStack(getEntity, getPosition, getLevel, level, silent); }
	public CommandSourceStack m_81324_() { return new CommandSourceStack(getEntity, getPosition, getLevel, permission, true); }
	public ServerPlayer m_81375_() throws CommandSyntaxException {
		if (getEntity instanceof ServerPlayer p) return p;
		throw new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player")).create();
	}

	// Output reaches the source's player unless silent; sources that are not players show nothing.
	public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { if (!silent && getEntity != null) getEntity.sendSystemMessage(message.get()); }
	/**
	 * broadcastToAdmins above is never read, unlike Minecraft, which can also relay such output to
	 * operators.
	 */
	public void m_81352_(Component message) { if (!silent && getEntity != null) getEntity.sendSystemMessage(Component.m_237113_("").append(message).m_130940_(ChatFormatting.RED)); }
}
