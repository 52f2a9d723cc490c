/*
 * Defines a parametric preset with one adjustable value. Guide formulas derive points from that
 * value, and both paths draw a rectangle with its bottom-right corner cut off plus a curved flap
 * across the cut. Handles are given for both path forms.
 */
package com.priredex.documents.obfuscated;

final class PaperGeometry implements ShapePreset {

    public final String getVmlPath() {
        return "m,l,21600@0,21600,21600@0,21600,xem@0,21600nfl@3@5c@7@9@11@13,21600@0e";
    }

    /**
     * Both subpaths read guides by index: ?f0 is the adjusted value, so the cut runs from
     * (21600,f0) to (f0,21600), and the flap starts at (f0,21600).
     */
    public final String getPath() {
        return "M 0 0 L 21600 0 21600 ?f0 ?f0 21600 0 21600 Z N M ?f0 21600 L ?f3 ?f0 C ?f8 ?f9 ?f10 ?f11 21600 ?f0 Z N";
    }

    public final String[] getVmlFormulas() {
        return new String[]{"val #0", "sum 21600 0 @0", "prod @1 8481 32768", "sum @2 @0 0", "prod @1 1117 32768", "sum @4 @0 0", "prod @1 11764 32768", "sum @6 @0 0", "prod @1 6144 32768", "sum @8 @0 0", "prod @1 20480 32768", "sum @10 @0 0", "prod @1 6144 32768", "sum @12 @0 0"};
    }

    /**
     * The guides chain on the adjusted value: with $0 at 18900, ?f1 is 2700, ?f2 is
     * 2700*8000/10800 = 2000, and ?f3 is 19600.
     */
    public final String[] getGuideFormulas() {
        return new String[]{"$0", "21600-?f0", "?f1 *8000/10800", "21600-?f2", "?f1 /2", "?f1 /4", "?f1 /7", "?f1 /16", "?f3 +?f5", "?f0 +?f6", "21600-?f4", "?f0 +?f7"};
    }

    public final ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[]{new ShapeGuide("#0,bottomRight", "10800", "21600", null, null)};
    }

    public final ShapeGuide[] getHandles() {
        return new ShapeGuide[]{new ShapeGuide("$0 bottom", "10800", "21600", null, null)};
    }

    public final String getPresetName() {
        return "paper";
    }

    public final String getTextRect() {
        return "0,0,21600,@13";
    }

    public final String getViewBox() {
        return "0 0 21600 21600";
    }
}
