/*
 * Supplies fixed paths for a plain square outline from (0,0) to (21600,21600), with no extra
 * subpaths.
 */
package com.priredex.documents.obfuscated;

final class FlowchartProcessGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m,l,21600r21600,l21600,xe";
    }

    public final String getPath() {
        return "M 0 0 L 21600 0 21600 21600 0 21600 0 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-process";
    }

    /**
     * The text box is the whole square, since no part of the shape is curved or cut off.
     */
    public final String getTextRect() {
        return "0,0,21600,21600";
    }
}
