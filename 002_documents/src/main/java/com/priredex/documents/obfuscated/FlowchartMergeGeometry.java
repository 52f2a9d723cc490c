/*
 * Supplies fixed paths for a downward-pointing triangle: its top edge runs along y 0 and its apex
 * sits at (10800,21600).
 */
package com.priredex.documents.obfuscated;

final class FlowchartMergeGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m,l21600,,10800,21600xe";
    }

    public final String getPath() {
        return "M 0 0 L 21600 0 10800 21600 0 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-merge";
    }

    /**
     * Text takes the upper half between x 5400 and 16200, the triangle's width at y 10800.
     */
    public final String getTextRect() {
        return "5400,0,16200,10800";
    }
}
