// Stand-in for Mixin's @Unique (no mixin runtime here).
package org.spongepowered.asm.mixin;

public @interface Unique {
}
