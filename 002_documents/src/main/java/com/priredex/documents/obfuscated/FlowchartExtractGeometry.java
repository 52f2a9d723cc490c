/*
 * Supplies fixed paths for a triangle with its apex at (10800,0) and its base along y 21600.
 */
package com.priredex.documents.obfuscated;

final class FlowchartExtractGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,l21600,21600,,21600xe";
    }

    public final String getPath() {
        return "M 10800 0 L 21600 21600 0 21600 10800 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-extract";
    }

    /**
     * Text fills the lower half between x 5400 and 16200, which is the triangle's width at y
     * 10800.
     */
    public final String getTextRect() {
        return "5400,10800,16200,21600";
    }
}
