/*
 * Returns constant paths for a diamond whose four corners sit at the midpoints of the edges of a 0
 * to 21600 square.
 */
package com.priredex.documents.obfuscated;

final class FlowchartDecisionGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m10800,l,10800,10800,21600,21600,10800xe";
    }

    public final String getPath() {
        return "M 0 10800 L 10800 0 21600 10800 10800 21600 0 10800 Z N";
    }

    public final String getPresetName() {
        return "flowchart-decision";
    }

    /**
     * The text box is the central half on each axis, 5400 to 16200; its corners touch the
     * diamond's edges, since |5400−10800|+|5400−10800| = 10800.
     */
    public final String getTextRect() {
        return "5400,5400,16200,16200";
    }
}
