// Stand-in for Forge's CraftingHelper condition check: forge:mod_loaded, not, item_exists, true, false.
package net.minecraftforge.common.crafting;

import com.google.gson.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class CraftingHelper {
	public static boolean processConditions(JsonObject json, String memberName, ICondition.IContext context) {
		if (!json.has(memberName)) return true;
		if (!json.get(memberName).isJsonArray()) throw new JsonSyntaxException("Conditions must be an array of JsonObjects");
		for (JsonElement e : json.getAsJsonArray(memberName)) if (!test(GsonHelper.m_13918_(e, "condition"))) return false;
		return true;
	}
	private static boolean test(JsonObject c) {
		String type = GsonHelper.m_13906_(c, "type");
		return switch (type) {
			case "forge:true" -> true;
			case "forge:false" -> false;
			case "forge:mod_loaded" -> ModList.get().isLoaded(GsonHelper.m_13906_(c, "modid"));
			case "forge:item_exists" -> ForgeRegistries.ITEMS.containsKey(new ResourceLocation(GsonHelper.m_13906_(c, "item")));
			case "forge:not" -> !test(GsonHelper.m_13918_(c.get("value"), "value"));
			// In this stub forge:and, forge:or and forge:tag_empty reach this throw, though Forge
			// handles them as conditions.
			default -> throw new JsonSyntaxException("Unknown condition type: " + type);
		};
	}
}
