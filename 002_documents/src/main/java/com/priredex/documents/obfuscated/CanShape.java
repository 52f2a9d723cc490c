/*
 * Describes an adjustable preset whose enhanced-geometry path draws two closed subpaths, both
 * driven by ?f guides computed from $0, alongside a VML form built from three formulas.
 */
package com.priredex.documents.obfuscated;

final class CanShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "can";
    }

    @Override
    public String getVmlPath() {
        return "m10800,qx0@1l0@2qy10800,21600,21600@2l21600@1qy10800,xem0@1qy10800@0,21600@1nfe";
    }

    @Override
    public String getViewBox() {
        // Width is 88 rather than 21600, matching the x coordinates 0 to 88 in getPath, while y
        // still spans 21600.
        return "0 0 88 21600";
    }

    @Override
    public String getPath() {
        return "M 44 0 C 20 0 0 ?f2 0 ?f0 L 0 ?f3 C 0 ?f4 20 21600 44 21600 68 21600 88 ?f4 88 ?f3 L 88 ?f0 C 88 ?f2 68 0 44 0 Z N M 44 0 C 20 0 0 ?f2 0 ?f0 0 ?f5 20 ?f6 44 ?f6 68 ?f6 88 ?f5 88 ?f0 88 ?f2 68 0 44 0 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "prod #0 1 2", "sum height 0 @1" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 2160: ?f0 = 1080, ?f1 = 589, ?f2 = 491 and ?f3 = 20520. ?f7 is the constant 44,
        // the horizontal middle of the 88-wide box.
        return new String[] { "$0 *2/4", "?f0 *6/11", "?f0 -?f1", "21600-?f0", "?f3 +?f1", "?f0 +?f1", "$0 *2/2", "44" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[] { new ShapeGuide("center,#0", "10800", null) };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("?f7 $0", null, "10800") };
    }

    @Override
    public String getTextRect() {
        return "0,@0,21600,@2";
    }
}
