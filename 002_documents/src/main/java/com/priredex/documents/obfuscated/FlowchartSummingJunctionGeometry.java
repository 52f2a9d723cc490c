/*
 * Provides fixed paths for a circle with two diagonals, each drawn as a separate unfilled subpath
 * after the closed ellipse.
 */
package com.priredex.documents.obfuscated;

final class FlowchartSummingJunctionGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,qx,10800,10800,21600,21600,10800,10800,xem3163,3163nfl18437,18437em3163,18437nfl18437,3163e";
    }

    public final String getPath() {
        return "U 10800 10800 10800 10800 0 360 Z N M 3100 3100 L 18500 18500 N M 3100 18500 L 18500 3100 N";
    }

    public final String getPresetName() {
        return "flowchart-summing-junction";
    }

    /**
     * The VML diagonals run between the corners of this box, from 3163 to 18437; that is the
     * square inscribed in the circle, so the diagonals end on the circle.
     */
    public final String getTextRect() {
        return "3163,3163,18437,18437";
    }
}
