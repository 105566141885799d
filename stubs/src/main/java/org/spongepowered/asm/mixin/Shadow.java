// Stand-in for Mixin's @Shadow (no mixin runtime here).
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
