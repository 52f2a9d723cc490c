/*
 * The two page orientations; PageSize swaps a size type's width and height when its orientation
 * differs from the type's own.
 */
package com.priredex.documents;

public enum PageOrientationType {
    PORTRAIT,
    LANDSCAPE
}
