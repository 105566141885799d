// Stand-in for the Curios API's per-entity curio inventory.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.*;

public interface ICuriosItemHandler {
	boolean isEquipped(Item item);
	void setEquippedCurio(String slot, int index, ItemStack stack);
}
