package com.priredex.documents.obfuscated;

import com.priredex.documents.Adjustment;
import com.priredex.documents.Shape;

import java.util.Collections;
import java.util.List;

/**
 * Converts an adjustment of a shape into the fraction that the OOXML preset geometry takes as its
 * guide value; the shape's adjustments are kept as fractions of the shape's size.
 */
final class AdjustmentConverter {

    private static final AdjustmentConverter FRACTION = new AdjustmentConverter();

    private AdjustmentConverter() {
    }

    /**
     * Returns one converter for every adjustment of the shape.
     */
    static List<AdjustmentConverter> convertersFor(Shape shape) {
        return Collections.nCopies(shape.getAdjustmentList().size(), FRACTION);
    }

    float convert(Adjustment adjustment) {
        return adjustment.getValue();
    }
}
