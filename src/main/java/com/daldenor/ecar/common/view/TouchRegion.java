/*
 * Classifies a touch as out of bounds, in the center, or in one corner.
 */
package com.daldenor.ecar.common.view;

enum TouchRegion {
    OUT_OF_BOUNDS,
    CENTER,
    LEFT_TOP,
    RIGHT_TOP,
    LEFT_BOTTOM,
    RIGHT_BOTTOM
}
