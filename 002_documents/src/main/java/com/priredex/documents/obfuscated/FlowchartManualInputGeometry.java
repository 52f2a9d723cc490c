/*
 * Fixed paths for a quadrilateral whose top edge slopes up from (0,4300) on the left to (21600,0)
 * on the right.
 */
package com.priredex.documents.obfuscated;

final class FlowchartManualInputGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m,4292l21600,r,21600l,21600xe";
    }

    public final String getPath() {
        return "M 0 4300 L 21600 0 21600 21600 0 21600 0 4300 Z N";
    }

    public final String getPresetName() {
        return "flowchart-manual-input";
    }

    /**
     * Text begins at about the height of the sloped edge's low left end, so it stays under the
     * whole edge.
     */
    public final String getTextRect() {
        return "0,4291,21600,21600";
    }
}
