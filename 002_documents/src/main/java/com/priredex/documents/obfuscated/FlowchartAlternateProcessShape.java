/*
 * Gives a rounded-corner outline whose enhanced-geometry corners come from fixed guide offsets.
 * The VML form and the text rectangle read @n formulas of the adjust value, and no handles are
 * offered.
 */
package com.priredex.documents.obfuscated;

final class FlowchartAlternateProcessShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "flowchart-alternate-process";
    }

    @Override
    public String getVmlPath() {
        return "m@0,qx0@0l0@2qy@0,21600l@1,21600qx21600@2l21600@0qy@1,xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M 0 ?f2 Y ?f0 0 L ?f1 0 X 21600 ?f2 L 21600 ?f3 Y ?f1 21600 L ?f0 21600 X 0 ?f3 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum width 0 #0", "sum height 0 #0", "prod @0 2929 10000", "sum width 0 @3", "sum height 0 @3", "val width", "val height", "prod width 1 2", "prod height 1 2" };
    }

    @Override
    public String[] getGuideFormulas() {
        // No $0 appears here, so ?f0 = ?f2 = 2540 and ?f1 = ?f3 = 19060 on the 21600 grid,
        // whatever the modifier is.
        return new String[] { "left+2540", "right-2540", "top+2540", "bottom-2540", "left+800", "right-800", "top+800", "bottom-800" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[0];
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[0];
    }

    @Override
    public String getTextRect() {
        // @3 = #0*2929/10000, and @4 and @5 subtract it from width and height.
        return "@3,@3,@4,@5";
    }
}
