/*
 * Runs configured command strings for the rolling player through the server's command dispatcher.
 * CODEC reads two optional string lists, and validate rejects a config where both are empty. run
 * executes every entry of commands in order, then one randomly picked entry of variants, and
 * reports DONE if at least one of them succeeded. execute is package-visible and is also used by
 * Summon to run commands as spawned entities.
 */
package com.wellevo.enigmaticdice.dice.action;

import com.wellevo.enigmaticdice.EnigmaticDice;
import com.wellevo.enigmaticdice.dice.DiceAction;
import com.wellevo.enigmaticdice.dice.DiceContext;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * Runs commands as the player with permission level 2: all listed commands, plus one random variant.
 */
public record RunCommand(List<String> commands, List<String> variants) implements DiceAction {

	public static final MapCodec<RunCommand> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.listOf().optionalFieldOf("commands", List.of()).forGetter(RunCommand::commands),
			Codec.STRING.listOf().optionalFieldOf("variants", List.of()).forGetter(RunCommand::variants)
	).apply(instance, RunCommand::new)).flatXmap(RunCommand::validate, RunCommand::validate);

	/**
	 * Used on both sides of flatXmap, so an action with neither commands nor variants can be
	 * neither read nor written.
	 */
	private static DataResult<RunCommand> validate(RunCommand action) {
		return action.commands.isEmpty() && action.variants.isEmpty()
				? DataResult.error(() -> "A command event needs commands or variants")
				: DataResult.success(action);
	}

	@Override
	public Result run(DiceContext context) {
		// One source, built from the player at permission level 2, is shared by every command in
		// this roll.
		CommandSourceStack source = context.player().m_20203_()
				.m_81325_(2).m_81324_();

		boolean ran = false;
		// The |= keeps running the rest of the list after a failure. ran only records whether any
		// single command succeeded.
		for (String command : commands) ran |= execute(source, command);
		if (!variants.isEmpty()) {
			// At most one variant runs per roll.
			ran |= execute(source, variants.get(context.random().m_188503_(variants.size())));
		}
		// FAILED is returned only when every listed command and the chosen variant failed.
		return ran ? Result.DONE : Result.FAILED;
	}

	/**
	 * @return {@code false} when the command does not parse or reports no success
	 */
	static boolean execute(CommandSourceStack source, String command) {
		// A single leading slash is stripped so entries can be written as typed in chat. For
		// example, "/say hi" becomes "say hi".
		String line = command.startsWith("/") ? command.substring(1) : command;
		Commands commands = source.m_81377_().m_129892_();
		ParseResults<CommandSourceStack> parsed = commands.m_82094_().parse(line, source);
		// Parse errors are logged and turned into false instead of being thrown, so one bad entry
		// does not stop the remaining commands.
		CommandSyntaxException error = Commands.m_82097_(parsed);
		if (error != null) {
			EnigmaticDice.LOGGER.warn("Dice command '{}' is invalid: {}", line, error.getMessage());
			return false;
		}
		// The command's numeric result must be positive to count as success, so a command
		// returning 0 counts as failed.
		return commands.m_242674_(parsed, line) > 0;
	}
}
