/*
 * Gives a fixed outline with one clipped top-left corner; its formula and handle sets are left
 * empty by PresetShape.
 */
package com.priredex.documents.obfuscated;

final class FlowchartCardShape extends PresetShape {
    @Override
    public String getPresetName() {
        return "flowchart-card";
    }

    @Override
    public String getVmlPath() {
        return "m4321,l21600,r,21600l,21600,,4338xe";
    }

    @Override
    public String getPath() {
        return "M 4300 0 L 21600 0 21600 21600 0 21600 0 4300 4300 0 Z N";
    }

    @Override
    public String getTextRect() {
        // Text starts at y 4321, just below the clipped corner, which reaches down to 4300.
        return "0,4321,21600,21600";
    }
}
