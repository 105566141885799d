// Stand-in for DataFixerUpper's DynamicOps: here only a way to see the input as Gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonElement;

public interface DynamicOps<T> {
	JsonElement toJson(T input);
}
