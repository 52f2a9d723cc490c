/*
 * Gives a fixed five-point outline with an inherited view box and empty formula and handle sets.
 */
package com.priredex.documents.obfuscated;

final class PentagonShape extends PresetShape {
    @Override
    public String getPresetName() {
        return "pentagon";
    }

    @Override
    public String getVmlPath() {
        // r13200, draws relative to 4200,21600, reaching 17400,21600.
        return "m10800,l,8259,4200,21600r13200,l21600,8259xe";
    }

    @Override
    public String getPath() {
        return "M 10800 0 L 0 8260 4230 21600 17370 21600 21600 8260 10800 0 Z N";
    }

    @Override
    public String getTextRect() {
        return "4200,5077,17400,21600";
    }
}
