/*
 * Gives fixed paths for a circle with a tail: most of a circle, joined to straight edges that run
 * down near x 20980 and then along the bottom back to about x 10670.
 */
package com.priredex.documents.obfuscated;

final class FlowchartSequentialAccessGeometry extends PresetShape {

    public final String getVmlPath() {
        return "ar,,21600,21600,18685,18165,10677,21597l20990,21597r,-3432xe";
    }

    public final String getPath() {
        return "M 20980 18150 L 20980 21600 10670 21600 C 4770 21540 0 16720 0 10800 0 4840 4840 0 10800 0 16740 0 21600 4840 21600 10800 21600 13520 20550 16160 18670 18170 Z N";
    }

    public final String getPresetName() {
        return "flowchart-sequential-access";
    }

    /**
     * The text box reuses the circle's inscribed square, 3163 to 18437, because the tail lies
     * outside it.
     */
    public final String getTextRect() {
        return "3163,3163,18437,18437";
    }
}
