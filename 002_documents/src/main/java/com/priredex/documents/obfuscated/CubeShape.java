/*
 * Defines a preset of three closed faces whose corners shift with one adjust value. It is given
 * both as VML with @n formulas and as an enhanced-geometry path with ?f guides.
 */
package com.priredex.documents.obfuscated;

final class CubeShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "cube";
    }

    @Override
    public String getVmlPath() {
        return "m@0,l0@0,,21600@1,21600,21600@2,21600,xem0@0nfl@1@0,21600,em@1@0nfl@1,21600e";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        // Three subpaths, each closed with Z and ended with N; ?f11 and ?f12 are simply right and
        // bottom.
        return "M 0 ?f12 L 0 ?f1 ?f2 0 ?f11 0 ?f11 ?f3 ?f4 ?f12 Z N M 0 ?f1 L ?f2 0 ?f11 0 ?f4 ?f1 Z N M ?f4 ?f12 L ?f4 ?f1 ?f11 0 ?f11 ?f3 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum width 0 #0", "sum height 0 #0", "mid height #0", "prod @1 1 2", "prod @2 1 2", "mid width #0" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 5400: ?f1 = ?f2 = 5400 and ?f3 = ?f4 = 16200, placing the inner corners 5400 in
        // from the edges.
        return new String[] { "$0", "top+?f0", "left+?f0", "bottom-?f0", "right-?f0", "right-?f2", "?f5 /2", "?f2 +?f6", "bottom-?f1", "?f8 /2", "?f1 +?f9", "right", "bottom" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        ShapeGuide handle = new ShapeGuide("topLeft,#0", null, "21600");
        handle.text = "";
        return new ShapeGuide[] { handle };
    }

    @Override
    public ShapeGuide[] getHandles() {
        ShapeGuide site = new ShapeGuide("left $0", null, "21600");
        site.text = "true";
        return new ShapeGuide[] { site };
    }

    @Override
    public String getTextRect() {
        // Left 0, top #0, right width minus #0, bottom 21600. With #0 = 5400 that gives
        // 0,5400,16200,21600.
        return "0,@0,@1,21600";
    }
}
