/*
 * Returns fixed paths for a pentagon: a rectangle whose bottom comes to a point at (10800,21600),
 * with the sides stopping near y 17200.
 */
package com.priredex.documents.obfuscated;

final class FlowchartOffPageConnectorGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m,l21600,r,17255l10800,21600,,17255xe";
    }

    public final String getPath() {
        return "M 0 0 L 21600 0 21600 17150 10800 21600 0 17150 0 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-off-page-connector";
    }

    /**
     * Text spans the full width and ends at 17255, where the VML sides stop.
     */
    public final String getTextRect() {
        return "0,0,21600,17255";
    }
}
