// Stand-in for Mixin's @Accessor (no mixin runtime here).
package org.spongepowered.asm.mixin.gen;

public @interface Accessor {
	String value();
}
