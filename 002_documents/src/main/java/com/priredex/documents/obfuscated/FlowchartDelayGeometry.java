/*
 * Returns fixed paths for a D shape: a straight left side, top and bottom, with an arc from the
 * top midpoint through (21600,10800) to the bottom midpoint.
 */
package com.priredex.documents.obfuscated;

final class FlowchartDelayGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,qx21600,10800,10800,21600l,21600,,xe";
    }

    public final String getPath() {
        return "M 10800 0 X 21600 10800 10800 21600 L 0 21600 0 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-delay";
    }

    /**
     * Text keeps x from 0 but stops at 18437 on the right, inside the curve.
     */
    public final String getTextRect() {
        return "0,3163,18437,18437";
    }
}
