// Stand-in for Mixin's @Final (no mixin runtime here).
package org.spongepowered.asm.mixin;

public @interface Final {
}
