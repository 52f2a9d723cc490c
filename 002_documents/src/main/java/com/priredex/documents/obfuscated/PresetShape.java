/*
 * Supplies defaults for fixed presets: the 21600 square view box, which subclasses may override,
 * and empty formula and handle arrays, each newly allocated per call.
 */
package com.priredex.documents.obfuscated;

abstract class PresetShape implements ShapePreset {
    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    /**
     * This method is final, as are the three that follow, so a subclass can never add formulas or
     * handles.
     */
    @Override
    public final String[] getVmlFormulas() {
        return new String[0];
    }

    @Override
    public final String[] getGuideFormulas() {
        return new String[0];
    }

    @Override
    public final ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[0];
    }

    @Override
    public final ShapeGuide[] getHandles() {
        return new ShapeGuide[0];
    }
}
