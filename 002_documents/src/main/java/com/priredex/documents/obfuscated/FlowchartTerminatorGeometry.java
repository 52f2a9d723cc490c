/*
 * Returns fixed paths for a rounded bar: straight top and bottom edges from about x 3470 to 18130,
 * with arcs reaching out to each side's midpoint.
 */
package com.priredex.documents.obfuscated;

final class FlowchartTerminatorGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m3475,qx,10800,3475,21600l18125,21600qx21600,10800,18125,xe";
    }

    public final String getPath() {
        return "M 3470 21600 X 0 10800 3470 0 L 18130 0 X 21600 10800 18130 21600 Z N";
    }

    public final String getPresetName() {
        return "flowchart-terminator";
    }

    /**
     * The box is inset from the rounded ends, starting at x 1018 and y 3163.
     */
    public final String getTextRect() {
        return "1018,3163,20582,18437";
    }
}
