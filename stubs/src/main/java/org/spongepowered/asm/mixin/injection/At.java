// Stand-in for Mixin's @At (no mixin runtime here).
package org.spongepowered.asm.mixin.injection;

public @interface At {
	String value();
}
