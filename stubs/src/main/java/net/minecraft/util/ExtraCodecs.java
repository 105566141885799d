// Stand-in for Minecraft's ExtraCodecs: int ranges and chat components read from JSON.
package net.minecraft.util;

import com.google.gson.*;
import com.mojang.serialization.*;
import net.minecraft.network.chat.*;

public final class ExtraCodecs {
	public static final Codec<Integer> f_144628_ = min(0, "Value must be non-negative: ");
	public static final Codec<Integer> f_144629_ = min(1, "Value must be positive: ");
	public static final Codec<Component> f_252442_ = j -> {
		try {
			return DataResult.success(component(j));
		} catch (RuntimeException e) {
			return DataResult.error(() -> "Invalid component " + j + ": " + e.getMessage());
		}
	};

	private static Codec<Integer> min(int min, String message) {
		return Codec.INT.comapFlatMap(n -> n >= min ? DataResult.success(n) : DataResult.<Integer>error(() -> message + n), n -> n);
	}

	// a string, an array (joined), {"text": ...} or {"translate": key, "with": [...]}
	private static MutableComponent component(JsonElement j) {
		if (j.isJsonPrimitive()) return Component.m_237113_(j.getAsString());
		if (j.isJsonArray()) {
			MutableComponent c = Component.empty();
			j.getAsJsonArray().forEach(e -> c.append(component(e)));
			return c;
		}
		JsonObject o = GsonHelper.m_13918_(j, "component");
		MutableComponent c;
		// Only the text and translate forms are read here. Style keys and extra are ignored, and
		// the score, selector, keybind and nbt kinds of the game's component JSON are rejected.
		if (o.has("text")) c = Component.m_237113_(GsonHelper.m_13906_(o, "text"));
		else if (o.has("translate")) {
			JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
			Object[] args = new Object[with.size()];
			for (int i = 0; i < args.length; i++) args[i] = with.get(i).isJsonPrimitive() ? with.get(i).getAsString() : component(with.get(i));
			c = Component.m_237110_(GsonHelper.m_13906_(o, "translate"), args);
		} else throw new JsonSyntaxException("Expected text or translate");
		return c;
	}
}
