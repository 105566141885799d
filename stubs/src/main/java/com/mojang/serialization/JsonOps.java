// Stand-in for DataFixerUpper's JsonOps: Gson JSON is the only format.
package com.mojang.serialization;

public final class JsonOps {
	public static final JsonOps INSTANCE = new JsonOps();
}
