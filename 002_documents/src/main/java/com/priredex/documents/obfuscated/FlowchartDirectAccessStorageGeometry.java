/*
 * Gives fixed paths for a horizontal cylinder: an outline with rounded ends, plus a second,
 * unfilled subpath that draws the inner arc near the right end.
 */
package com.priredex.documents.obfuscated;

final class FlowchartDirectAccessStorageGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m21600,10800qy18019,21600l3581,21600qx,10800,3581,l18019,qx21600,10800xem18019,21600nfqx14438,10800,18019,e";
    }

    public final String getPath() {
        return "M 18200 0 X 21600 10800 18200 21600 L 3400 21600 X 0 10800 3400 0 Z N M 18200 0 X 14800 10800 18200 21600 N";
    }

    public final String getPresetName() {
        return "flowchart-direct-access-storage";
    }

    /**
     * Text spans x 3581 to 14438, between the left cap and that inner arc, over the full height.
     */
    public final String getTextRect() {
        return "3581,0,14438,21600";
    }
}
