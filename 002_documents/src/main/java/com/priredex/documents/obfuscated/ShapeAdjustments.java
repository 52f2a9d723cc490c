/*
 * Picks the adjustment list for a shape. The alternate flowchart process gets a new vertical list
 * built from .1f, and every other type gets the shared AdjustmentList.NULL.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.AdjustmentList;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

/**
 * AdjustmentList factory.
 */
final class ShapeAdjustments {
    ShapeAdjustments() {
    }

    static AdjustmentList adjustmentsFor(Shape shape) {
        if(shape.getShapeType() == ShapeType.FLOWCHART_PROCESS_ALTERNATE) {
            return new AdjustmentList(AdjustmentList.Orientation.VERTICAL, .1f);
        } else {
            return AdjustmentList.NULL;
        }
    }
}
