/*
 * Provides constant paths for a square with a vertical inner line near each side, drawn as
 * unfilled subpaths after the closed outline.
 */
package com.priredex.documents.obfuscated;

final class FlowchartPredefinedProcessGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m,l,21600r21600,l21600,xem2610,nfl2610,21600em18990,nfl18990,21600e";
    }

    public final String getPath() {
        return "M 0 0 L 21600 0 21600 21600 0 21600 Z N M 2540 0 L 2540 21600 N M 19060 0 L 19060 21600 N";
    }

    public final String getPresetName() {
        return "flowchart-predefined-process";
    }

    /**
     * Text sits between the two VML inner lines, at x 2610 and 18990, over the full height.
     */
    public final String getTextRect() {
        return "2610,0,18990,21600";
    }
}
