/*
 * Describes a six-point outline whose top and bottom corners sit $0 in from the sides. It is given
 * in VML and enhanced-geometry forms, with one handle for that inset.
 */
package com.priredex.documents.obfuscated;

final class HexagonShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "hexagon";
    }

    @Override
    public String getVmlPath() {
        return "m@0,l,10800@0,21600@1,21600,21600,10800@1,xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M ?f0 0 L ?f1 0 21600 10800 ?f1 21600 ?f0 21600 0 10800 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum width 0 #0", "sum height 0 #0", "prod @0 2929 10000", "sum width 0 @3", "sum height 0 @3" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 5400: ?f1 = 16200, ?f2 is about 2307, ?f3 about 4007 and ?f4 about 17593.
        return new String[] { "$0", "21600-$0", "$0 *100/234", "?f2 +1700", "21600-?f3" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[] { new ShapeGuide("#0,topLeft", "10800", null) };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("$0 top", "10800", null) };
    }

    @Override
    public String getTextRect() {
        // Three fixed rectangles separated by semicolons; none of them depends on the adjust
        // value.
        return "1800,1800,19800,19800;3600,3600,18000,18000;6300,6300,15300,15300";
    }
}
