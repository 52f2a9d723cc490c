/*
 * Gives a fixed path whose four points cross at the centre, forming two triangles tip to tip;
 * PresetShape leaves all formula and handle sets empty.
 */
package com.priredex.documents.obfuscated;

final class FlowchartCollateShape extends PresetShape {
    @Override
    public String getPresetName() {
        return "flowchart-collate";
    }

    @Override
    public String getVmlPath() {
        return "m21600,21600l,21600,21600,,,xe";
    }

    @Override
    public String getPath() {
        return "M 0 0 L 21600 21600 0 21600 21600 0 0 0 Z N";
    }

    @Override
    public String getTextRect() {
        return "5400,5400,16200,16200";
    }
}
