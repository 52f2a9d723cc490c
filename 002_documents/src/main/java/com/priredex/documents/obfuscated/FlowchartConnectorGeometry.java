/*
 * Supplies a fixed circle preset: both paths trace one full ellipse of radius 10800 centred at
 * (10800,10800).
 */
package com.priredex.documents.obfuscated;

final class FlowchartConnectorGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,qx,10800,10800,21600,21600,10800,10800,xe";
    }

    public final String getPath() {
        return "U 10800 10800 10800 10800 0 360 Z N";
    }

    public final String getPresetName() {
        return "flowchart-connector";
    }

    /**
     * 3163 is 10800 minus 10800/√2, so the text box is the square inscribed in the circle.
     */
    public final String getTextRect() {
        return "3163,3163,18437,18437";
    }
}
