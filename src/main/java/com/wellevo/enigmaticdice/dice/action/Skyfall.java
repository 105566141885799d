/*
 * Gives the player an item and lifts them straight up by height blocks. canRun gates the roll: the
 * player must be in the overworld and have an empty hotbar slot, and both the target block and the
 * one above it must pass SafeSpot.isOpen. run then repeats the hotbar search, places one of item
 * there, and teleports the player, keeping x, z, yaw and pitch.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.wellevo.enigmaticdice.util.SafeSpot;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Puts an item into an empty hotbar slot and teleports the player {@code height} blocks up,
 * only in the overworld and only where the spot above is open.
 */
public record Skyfall(int height, Item item) implements DiceAction {

	/**
	 * height defaults to 200. item is looked up by id in the Forge item registry.
	 */
	public static final MapCodec<Skyfall> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			ExtraCodecs.f_144629_.optionalFieldOf("height", 200).forGetter(Skyfall::height),
			ForgeRegistries.ITEMS.getCodec().optionalFieldOf("item", Items.f_42447_).forGetter(Skyfall::item)
	).apply(instance, Skyfall::new));

	@Override
	public boolean canRun(DiceContext context) {
		ServerPlayer player = context.player();
		if (!player.m_9236_().m_46472_().equals(Level.f_46428_)) return false;
		if (emptyHotbarSlot(player) < 0) return false;

		// For example, a player at y 64 with the default height of 200 is checked at block y 264
		// and 265, the two blocks a standing player occupies.
		BlockPos spawnPos = BlockPos.m_274561_(player.m_20185_(), player.m_20186_() + height, player.m_20189_());
		return SafeSpot.isOpen(player.m_9236_(), spawnPos) && SafeSpot.isOpen(player.m_9236_(), spawnPos.m_7494_());
	}

	@Override
	public Result run(DiceContext context) {
		ServerPlayer player = context.player();

		// The slot is searched again rather than cached, so run expects canRun to have passed just
		// before and a free slot to still exist.
		int slot = emptyHotbarSlot(player);
		player.m_150109_().m_6836_(slot, new ItemStack(item));

		player.m_8999_(player.m_284548_(), player.m_20185_(), player.m_20186_() + height,
				player.m_20189_(), player.m_146908_(), player.m_146909_());
		return Result.DONE;
	}

	/**
	 * Scans hotbar slots 0 to 8 and returns the first empty one, or -1 when all nine hold items.
	 */
	private static int emptyHotbarSlot(ServerPlayer player) {
		for (int slot = 0; slot < 9; slot++) {
			if (player.m_150109_().m_8020_(slot).m_41619_()) return slot;
		}
		return -1;
	}
}
