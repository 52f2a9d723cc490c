/*
 * Gives fixed paths for a circle crossed by a horizontal and a vertical diameter, each drawn as
 * its own unfilled subpath after the closed ellipse.
 */
package com.priredex.documents.obfuscated;

final class FlowchartOrGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,qx,10800,10800,21600,21600,10800,10800,xem,10800nfl21600,10800em10800,nfl10800,21600e";
    }

    public final String getPath() {
        return "U 10800 10800 10800 10800 0 360 Z N M 0 10800 L 21600 10800 N M 10800 0 L 10800 21600 N";
    }

    public final String getPresetName() {
        return "flowchart-or";
    }

    /**
     * This is the same inscribed square as for the plain circle: 3163 = 10800 − 10800/√2.
     */
    public final String getTextRect() {
        return "3163,3163,18437,18437";
    }
}
