/*
 * Returns fixed paths for a square crossed by one vertical and one horizontal inner line; each
 * line is a separate unfilled subpath after the closed outline.
 */
package com.priredex.documents.obfuscated;

final class FlowchartInternalStorageGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m,l,21600r21600,l21600,xem4236,nfl4236,21600em,4236nfl21600,4236e";
    }

    public final String getPath() {
        return "M 0 0 L 21600 0 21600 21600 0 21600 Z N M 4230 0 L 4230 21600 N M 0 4230 L 21600 4230 N";
    }

    public final String getPresetName() {
        return "flowchart-internal-storage";
    }

    /**
     * The text box starts at 4236 on both axes, to the right of and below the two inner lines.
     */
    public final String getTextRect() {
        return "4236,4236,21600,21600";
    }
}
