/*
 * Describes the sun preset by fixed strings for both output forms: a VML path with its formulas
 * and handle, and a DrawingML-style path with guide formulas and handle. The path strings
 * reference formula results by index, @n in VML and ?fn in the other form. The shape has a single
 * adjustment value, #0 or $0.
 */
package com.priredex.documents.obfuscated;

/**
 * A circle with eight rays; the adjustment is the length of the rays.
 */
final class SunShape implements ShapePreset {
    @Override
    public String getPresetName() {
        // The preset name by which this geometry is identified.
        return "sun";
    }

    @Override
    public String getVmlPath() {
        // The path uses VML formula results by their @n index from getVmlFormulas, in the
        // 21600-unit space that getViewBox also gives.
        return "al10800,10800@1@1,0,23592960xm21600,10800l@3@4@3@5xm0,10800l@0@4@0@5xm10800,l@4@0@5@0xm10800,21600l@4@3@5@3x"
                + "m18437,18437l@10@11@11@10xm3163,3163l@13@12@12@13xm18437,3163l@10@12@11@13xm3163,18437l@12@10@13@11xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "U 10800 10800 ?f1 ?f1 0 360 Z M 21600 10800 L ?f3 ?f4 ?f3 ?f5 Z M 0 10800 L ?f0 ?f4 ?f0 ?f5 Z"
                + " M 10800 0 L ?f4 ?f0 ?f5 ?f0 Z M 10800 21600 L ?f4 ?f3 ?f5 ?f3 Z M 18437 18437 L ?f8 ?f9 ?f9 ?f8 Z"
                + " M 3163 3163 L ?f11 ?f10 ?f10 ?f11 Z M 18437 3163 L ?f8 ?f10 ?f9 ?f11 Z M 3163 18437 L ?f10 ?f8 ?f11 ?f9 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        // Each entry is a VML formula, and its position is the n that @n refers to in the path,
        // handle and text rectangle.
        return new String[] { "val #0", "sum 10800 0 #0", "prod #0 1 2", "sum 21600 0 #0", "sum 10800 0 @2", "sum 10800 @2 0",
                "prod @1 7071 10000", "prod #0 3536 10000", "sum @6 @7 0", "sum @6 0 @7", "sum 10800 @8 0", "sum 10800 @9 0",
                "sum 10800 0 @9", "sum 10800 0 @8" };
    }

    @Override
    public String[] getGuideFormulas() {
        // The first entry is the adjustment $0 itself, and later entries build on earlier ones
        // through ?fn references.
        return new String[] { "$0", "10800-$0", "$0 /2", "21600-$0", "10800-?f2", "10800+?f2", "?f1 *7071/10000", "$0 *3536/10000",
                "10800+?f6 +?f7", "10800+?f6 -?f7", "10800-?f6 +?f7", "10800-?f6 -?f7" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        // The single handle moves the adjustment #0 along x and keeps y at the center.
        return new ShapeGuide[] { new ShapeGuide("#0,center", "10800", null) };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("$0 10800", "10800", null) };
    }

    @Override
    public String getTextRect() {
        // The text rectangle takes its corners from VML formula results 13 and 10.
        return "@13,@13,@10,@10";
    }
}
