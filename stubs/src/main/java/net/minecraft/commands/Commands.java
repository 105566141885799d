// Stand-in for Minecraft's Commands: the server's dispatcher with vanilla give and stop, and running parsed commands.
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.*;
import com.mojang.logging.LogUtils;
import java.util.Collection;
import net.minecraft.commands.arguments.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Three of these commands differ from the game's. /give takes a bare item id instead of the game's
 * item argument with NBT. /kill applies to the source only. /stop takes no argument.
 */
public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public Commands() {
		ArgumentType<Integer> count = r -> {
			int n = r.readInt();
			if (n < 1) throw r.error("Integer must not be less than 1, found " + n);
			return n;
		};
		dispatcher.register(m_82127_("give").requires(s -> s.m_6761_(2)).then(m_82129_("targets", EntityArgument.m_91470_())
				.then(m_82129_("item", ResourceLocationArgument.m_106984_())
						.suggests((c, b) -> SharedSuggestionProvider.m_82957_(ForgeRegistries.ITEMS.getKeys().stream(), b))
						.executes(c -> give(c, 1)).then(m_82129_("count", count).executes(c -> give(c, c.getArgument("count", Integer.class)))))));
		// As /kill without targets: the source entity dies.
		dispatcher.register(m_82127_("kill").requires(s -> s.m_6761_(2)).executes(c -> {
			// A source that is not a living entity gives 0 with no message here, while the game's
			// /kill fails with an error when the source is not an entity and reports each kill,
			// which this stub does not.
			if (!(c.getSource().getEntity() instanceof net.minecraft.world.entity.LivingEntity e)) return 0;
			e.m_6469_(e.m_9236_().damageSources().genericKill(), Float.MAX_VALUE);
			return 1;
		}));
		dispatcher.register(m_82127_("stop").requires(s -> s.m_6761_(4)).executes(c -> {
			c.getSource().m_288197_(() -> Component.m_237115_("commands.stop.stopping"), true);
			c.getSource().m_81377_().halt();
			return 1;
		}));
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
	public CommandDispatcher<CommandSourceStack> m_82094_() { return dispatcher; }

	// The error that keeps a parse from reading to the end, or null.
	public static <S> CommandSyntaxException m_82097_(ParseResults<S> parse) {
		if (!parse.getReader().canRead()) return null;
		if (parse.getExceptions().size() == 1) return parse.getExceptions().values().iterator().next();
		return parse.getReader().error(parse.getContext().getNodes().isEmpty() ? "Unknown or incomplete command" : "Incorrect argument for command");
	}

	// Errors are shown to the source as failures and give 0.
	public int m_242674_(ParseResults<CommandSourceStack> parse, String command) {
		try {
			return dispatcher.execute(parse);
		} catch (CommandSyntaxException | RuntimeException e) {
			if (e instanceof RuntimeException) LogUtils.getLogger().error("Command exception: /{}", command, e);
			parse.getContext().getSource().m_81352_(Component.m_237113_(e.getMessage()));
			return 0;
		}
	}

	/**
	 * Unlike the game, count has no upper limit here, where the game refuses more than 100 stacks.
	 * Leftover items drop as a plain ItemEntity, without the cleared pickup delay and the player
	 * owner that the game gives them.
	 */
	private static int give(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
		Item item = ForgeRegistries.ITEMS.getValue(ResourceLocationArgument.m_107011_(context, "item"));
		if (item == null) throw new DynamicCommandExceptionType(id -> Component.m_237110_("argument.item.id.invalid", id)).create(ResourceLocationArgument.m_107011_(context, "item"));
		Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "targets");
		for (ServerPlayer p : targets) {
			for (int left = count; left > 0; ) {
				ItemStack stack = new ItemStack(item, Math.min(left, new ItemStack(item).m_41741_()));
				left -= stack.m_41613_();
				if (!p.m_150109_().add(stack)) p.m_9236_().m_7967_(new ItemEntity(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), stack));
			}
		}
		Component name = new ItemStack(item).m_41786_();
		context.getSource().m_288197_(() -> targets.size() == 1 ? Component.m_237110_("commands.give.success.single", count, name, targets.iterator().next().m_5446_())
				: Component.m_237110_("commands.give.success.multiple", count, name, targets.size()), true);
		return targets.size();
	}
}
