/*
 * Gives fixed paths for an upright cylinder: elliptical top and bottom caps joined by straight
 * sides, plus an unfilled lower arc of the top ellipse.
 */
package com.priredex.documents.obfuscated;

final class FlowchartMagneticDiskGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,qx,3391l,18209qy10800,21600,21600,18209l21600,3391qy10800,xem,3391nfqy10800,6782,21600,3391e";
    }

    public final String getPath() {
        return "M 0 3400 Y 10800 0 21600 3400 L 21600 18200 Y 10800 21600 0 18200 Z N M 0 3400 Y 10800 6800 21600 3400 N";
    }

    public final String getPresetName() {
        return "flowchart-magnetic-disk";
    }

    /**
     * Text starts at y 6782, the lowest point of that inner arc, and ends at 18209, where the
     * bottom cap begins to curve.
     */
    public final String getTextRect() {
        return "0,6782,21600,18209";
    }
}
