/*
 * Describes the isosceles triangle preset as fixed strings on a 21600-unit square: a VML path with
 * formulas, a matching path with guide formulas, one adjustment handle and text rectangles. In
 * both path forms, the apex x position follows adjustment 0.
 */
package com.priredex.documents.obfuscated;

final class IsoscelesTriangleGeometry implements ShapePreset {
    public final String getVmlPath() {
        return "m@0,l,21600r21600,xe";
    }

    public final String[] getVmlFormulas() {
        return new String[] {
            "val #0", "prod #0 1 2", "sum @1 10800 0"
        };
    }

    public final String[] getGuideFormulas() {
        return new String[] {
            "$0", "$0 /2", "?f1 +10800", "$0 *2/3", "?f3 +7200", "21600-?f0", "?f5 /2", "21600-?f6"
        };
    }

    public final ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[] {
            new ShapeGuide("#0,topLeft", "21600", null)
        };
    }

    public final ShapeGuide[] getHandles() {
        return new ShapeGuide[] {
            new ShapeGuide("$0 top", "21600", null)
        };
    }

    public final String getPresetName() {
        return "isosceles-triangle";
    }

    public final String getPath() {
        // ?f0 is the first guide formula, $0 itself, so the apex sits at (adjustment, 0) and the
        // base spans the whole bottom edge from 21600 to 0.
        return "M ?f0 0 L 21600 21600 0 21600 Z N";
    }

    public final String getTextRect() {
        // Holds six rectangles separated by semicolons rather than a single one.
        return "0,10800,10800,18000;5400,10800,16200,18000;10800,10800,21600,18000;0,7200,7200,21600;7200,7200,14400,21600;14400,7200,21600,21600";
    }

    public final String getViewBox() {
        return "0 0 21600 21600";
    }
}
