// Stand-in for Minecraft's GsonHelper: checked JSON access.
package net.minecraft.util;

import com.google.gson.*;

public final class GsonHelper {
	public static JsonObject m_13918_(JsonElement json, String name) {
		if (json != null && json.isJsonObject()) return json.getAsJsonObject();
		throw new JsonSyntaxException("Expected " + name + " to be an object, was " + json);
	}

	public static String m_13906_(JsonObject json, String key) {
		JsonElement e = json.get(key);
		if (e == null) throw new JsonSyntaxException("Missing " + key + ", expected to find a string");
		// Unlike the game's GsonHelper, which accepts any JSON primitive, numbers and booleans are
		// rejected here.
		if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) throw new JsonSyntaxException("Expected " + key + " to be a string, was " + e);
		return e.getAsString();
	}
}
