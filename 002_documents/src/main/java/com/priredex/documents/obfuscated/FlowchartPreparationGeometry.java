/*
 * Returns fixed paths for a hexagon with points at (0,10800) and (21600,10800) and flat top and
 * bottom edges.
 */
package com.priredex.documents.obfuscated;

final class FlowchartPreparationGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m4353,l17214,r4386,10800l17214,21600r-12861,l,10800xe";
    }

    public final String getPath() {
        return "M 4350 0 L 17250 0 21600 10800 17250 21600 4350 21600 0 10800 4350 0 Z N";
    }

    public final String getPresetName() {
        return "flowchart-preparation";
    }

    /**
     * Text spans x 4353 to 17214, the ends of the flat edges in the VML path.
     */
    public final String getTextRect() {
        return "4353,0,17214,21600";
    }
}
