/*
 * Declares a single accessor that reports a float scale value.
 */
package com.wellevo.enigmaticdice.util;

public interface SizeScaled {
    float enigmaticdice$getScale();
}
