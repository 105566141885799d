// Stand-in for Forge's OnlyIn marker (no class stripping here: both sides run in one JVM).
package net.minecraftforge.api.distmarker;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn { Dist value(); }
