/*
 * Provides constant paths for a display symbol with a pointed left end at (0,10800) and a rounded
 * right end; the VML path builds the curve from several Bezier segments, while the other uses arc
 * commands.
 */
package com.priredex.documents.obfuscated;

final class FlowchartDisplayGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m17955,v862,282,1877,1410,2477,3045c21035,5357,21372,7895,21597,10827v-225,2763,-562,5300,-1165,7613c19832,20132,18817,21260,17955,21597r-14388,l,10827,3567,xe";
    }

    public final String getPath() {
        return "M 3600 0 L 17800 0 X 21600 10800 17800 21600 L 3600 21600 0 10800 Z N";
    }

    public final String getPresetName() {
        return "flowchart-display";
    }

    /**
     * Text runs from 3567, where the pointed end meets the top edge, to 17955, where the curve
     * starts.
     */
    public final String getTextRect() {
        return "3567,0,17955,21600";
    }
}
