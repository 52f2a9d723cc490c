/*
 * Provides a 21600-grid preset whose VML and enhanced-geometry forms both depend on one adjust
 * value, with one handle per form moving it. The path strings and formula tables must stay
 * index-aligned.
 */
package com.priredex.documents.obfuscated;

final class BracketPairShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "bracket-pair";
    }

    @Override
    public String getVmlPath() {
        return "m@0,nfqx0@0l0@2qy@0,21600em@1,nfqx21600@0l21600@2qy@1,21600em@0,nsqx0@0l0@2qy@0,21600l@1,21600qx21600@2l21600@0qy@1,xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M ?f0 0 X 0 ?f1 L 0 ?f2 Y ?f0 21600 N M ?f3 21600 X 21600 ?f2 L 21600 ?f1 Y ?f3 0 N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum width 0 #0", "sum height 0 #0", "prod @0 2929 10000", "sum width 0 @3", "sum height 0 @3", "val width", "val height", "prod width 1 2", "prod height 1 2" };
    }

    @Override
    public String[] getGuideFormulas() {
        // ?f4 rotates the point ($0, 0) by 45 degrees about 10800. For $0 = 3600 it is about 8254,
        // so ?f5 = -2546 and ?f7 = -3600 + 2546 = -1054.
        return new String[] { "left+$0", "top+$0", "bottom-$0", "right-$0", "-(sin(45*(pi/180))*($0 -10800)-cos(45*(pi/180))*(0-10800))+10800", "?f4 -10800", "-$0", "?f6 -?f5", "left-?f7", "top-?f7", "right+?f7", "bottom+?f7", "left-?f5", "top-?f5", "right+?f5", "bottom+?f5" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        ShapeGuide handle = new ShapeGuide("#0,topLeft", "10800", null);
        handle.text = "";
        return new ShapeGuide[] { handle };
    }

    @Override
    public ShapeGuide[] getHandles() {
        ShapeGuide site = new ShapeGuide("$0 top", "10800", null);
        site.text = "true";
        return new ShapeGuide[] { site };
    }

    @Override
    public String getTextRect() {
        // For #0 = 3600, @3 = 3600*2929/10000, about 1054, and @4 = 21600 - 1054 = 20546.
        return "@3,@3,@4,@5";
    }
}
