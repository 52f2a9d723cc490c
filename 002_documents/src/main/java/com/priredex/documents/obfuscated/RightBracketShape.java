/*
 * Describes the horizontal mirror of LeftBracketShape, an open curve along the right edge set by
 * one adjust value, with identical formula tables.
 */
package com.priredex.documents.obfuscated;

final class RightBracketShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "right-bracket";
    }

    @Override
    public String getVmlPath() {
        return "m,qx21600@0l21600@1qy,21600e";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        // Starts at 0,0 and ends at 0,21600 without a Z, so the curve stays open.
        return "M 0 0 C 10800 0 21600 ?f3 21600 ?f1 L 21600 ?f2 C 21600 ?f4 10800 21600 0 21600 N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum 21600 0 #0", "prod #0 9598 32768", "sum 21600 0 @2" };
    }

    @Override
    public String[] getGuideFormulas() {
        return new String[] { "$0 /2", "top+$0", "bottom-$0", "top+?f0", "bottom-?f0" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        // Anchored to bottomRight, where LeftBracketShape uses topLeft.
        return new ShapeGuide[] { new ShapeGuide("bottomRight,#0", null, "10800") };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("right $0", null, "10800") };
    }

    @Override
    public String getTextRect() {
        // The right edge, 15274, equals 21600 minus LeftBracketShape's left edge of 6326.
        return "0,@2,15274,@3";
    }
}
