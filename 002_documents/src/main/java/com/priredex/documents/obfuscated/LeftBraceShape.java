/*
 * Describes an outline with two adjust values. $1 sets the height of the middle point reached at x
 * 0, and $0 sets the vertical offsets around that point and from the ends. Both values are given
 * in VML and enhanced-geometry forms, with one handle each.
 */
package com.priredex.documents.obfuscated;

final class LeftBraceShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "left-brace";
    }

    @Override
    public String getVmlPath() {
        return "m21600,qx10800@0l10800@2qy0@11,10800@3l10800@1qy21600,21600e";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M 21600 0 C 16200 0 10800 ?f0 10800 ?f1 L 10800 ?f2 C 10800 ?f3 5400 ?f4 0 ?f4 5400 ?f4 10800 ?f5 10800 ?f6 L 10800 ?f7 C 10800 ?f8 16200 21600 21600 21600 N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum 21600 0 #0", "sum #1 0 #0", "sum #1 #0 0", "prod #0 9598 32768", "sum 21600 0 @4", "sum 21600 0 #1", "min #1 @6", "prod @7 1 2", "prod #0 2 1", "sum 21600 0 @9", "val #1" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 1800 and $1 = 10800: ?f0 = 900, ?f2 = 9000, ?f3 = 9900, ?f5 = 11700, ?f6 =
        // 12600, ?f7 = 19800 and ?f9 is about 563.
        return new String[] { "$0 /2", "$0", "?f4 -$0", "?f4 -?f0", "$1", "?f4 +?f0", "?f4 +$0", "21600-$0", "21600-?f0", "$0 *10000/31953", "21600-?f9" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        // The second handle uses the five-argument constructor, passing @9 and @10 as its last two
        // values.
        return new ShapeGuide[] { new ShapeGuide("center,#0", null, "@8"), new ShapeGuide("topLeft,#1", null, null, "@9", "@10") };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("10800 $0", null, "5400"), new ShapeGuide("left $1", null, "21600") };
    }

    @Override
    public String getTextRect() {
        return "13963,@4,21600,@5";
    }
}
