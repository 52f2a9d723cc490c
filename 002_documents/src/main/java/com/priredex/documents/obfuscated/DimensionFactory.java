package com.priredex.documents.obfuscated;

import java.awt.Dimension;

/**
 * Helper class for Dimension.
 */
public final class DimensionFactory {
    private DimensionFactory() {
    } // avoid construction

    /**
     * Creates a Dimension of the given size.
     *
     * @param x width
     * @param y height
     * @return newly created Dimension
     */
    public static Dimension createDimension(double x, double y) {
        Dimension result = new Dimension();
        result.setSize(x, y);
        return result;
    }
}
