// Stand-in for Forge's ICondition.
package net.minecraftforge.common.crafting.conditions;

public interface ICondition {
	interface IContext {
		IContext EMPTY = new IContext() { };
	}
}
