/*
 * Returns fixed paths for a shape with a convex left side curving from (3600,0) to (3600,21600),
 * straight top and bottom edges out to x 21600, and a right side curving inward to x 18000 at mid
 * height.
 */
package com.priredex.documents.obfuscated;

final class FlowchartStoredDataGeometry extends PresetShape {

    public final String getVmlPath() {
        return "m3600,21597c2662,21202,1837,20075,1087,18440,487,16240,75,13590,,10770,75,8007,487,5412,1087,3045,1837,1465,2662,337,3600,l21597,v-937,337,-1687,1465,-2512,3045c18485,5412,18072,8007,17997,10770v75,2820,488,5470,1088,7670c19910,20075,20660,21202,21597,21597xe";
    }

    public final String getPath() {
        return "M 3600 21600 X 0 10800 3600 0 L 21600 0 X 18000 10800 21600 21600 Z N";
    }

    public final String getPresetName() {
        return "flowchart-stored-data";
    }

    /**
     * Text runs from 3600 to 17997, the inner point of the right curve, so it stays left of that
     * bulge.
     */
    public final String getTextRect() {
        return "3600,0,17997,21600";
    }
}
