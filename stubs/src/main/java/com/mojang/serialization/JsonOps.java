// Stand-in for DataFixerUpper's JsonOps: Gson JSON is the only format.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public final class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	public JsonElement toJson(JsonElement input) { return input; }
}
