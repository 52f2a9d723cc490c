/*
 * Gives a fixed four-sided outline, full width at the top and narrower at the bottom, with
 * inherited empty formula and handle sets.
 */
package com.priredex.documents.obfuscated;

final class FlowchartManualOperationShape extends PresetShape {
    @Override
    public String getPresetName() {
        return "flowchart-manual-operation";
    }

    @Override
    public String getVmlPath() {
        // r-12880, moves relative to 17240,21600, ending at 4360,21600.
        return "m,l21600,,17240,21600r-12880,xe";
    }

    @Override
    public String getPath() {
        return "M 0 0 L 21600 0 17250 21600 4350 21600 0 0 Z N";
    }

    @Override
    public String getTextRect() {
        return "4321,0,17204,21600";
    }
}
