/*
 * Gives a fixed four-point outline and its text rectangle, inheriting the 21600 view box and the
 * empty formula and handle sets from PresetShape, so nothing is adjustable.
 */
package com.priredex.documents.obfuscated;

final class DiamondShape extends PresetShape {
    @Override
    public String getPresetName() {
        return "diamond";
    }

    @Override
    public String getVmlPath() {
        return "m10800,l,10800,10800,21600,21600,10800xe";
    }

    @Override
    public String getPath() {
        return "M 10800 0 L 21600 10800 10800 21600 0 10800 10800 0 Z N";
    }

    @Override
    public String getTextRect() {
        return "5400,5400,16200,16200";
    }
}
