// Stand-in for Mixin's @Mixin (no mixin runtime here).
package org.spongepowered.asm.mixin;

public @interface Mixin {
	Class<?>[] value();
}
