// Stand-in for Minecraft's SharedSuggestionProvider: suggesting ids that match what was typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public interface SharedSuggestionProvider {
	// An id matches when its full form or its path starts with the input.
	static CompletableFuture<Suggestions> m_82957_(Stream<ResourceLocation> ids, SuggestionsBuilder builder) {
		String typed = builder.getRemainingLowerCase();
		ids.forEach(id -> {
			// Plain prefix match only; vanilla also matches at each word after an underscore.
			if (id.toString().startsWith(typed) || id.m_135815_().startsWith(typed)) builder.suggest(id.toString());
		});
		return builder.buildFuture();
	}
}
