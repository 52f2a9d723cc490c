/*
 * Describes an eight-point outline with each corner cut back by one adjust value, in VML and
 * enhanced-geometry forms, plus three fixed text rectangles.
 */
package com.priredex.documents.obfuscated;

final class OctagonShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "octagon";
    }

    @Override
    public String getVmlPath() {
        return "m@0,l0@0,0@2@0,21600@1,21600,21600@2,21600@0@1,xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M ?f0 0 L ?f2 0 21600 ?f1 21600 ?f3 ?f2 21600 ?f0 21600 0 ?f3 0 ?f1 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum width 0 #0", "sum height 0 #0", "prod @0 2929 10000", "sum width 0 @3", "sum height 0 @3", "val width", "val height", "prod width 1 2", "prod height 1 2" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 6326: ?f2 = ?f3 = 15274 and ?f4 = 3163, so each cut starts 6326 from the
        // nearest corner along both edges.
        return new String[] { "left+$0", "top+$0", "right-$0", "bottom-$0", "$0 /2", "left+?f4", "top+?f4", "right-?f4", "bottom-?f4" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        // The VML handle runs along the top on #0, matching the $0 top handle below.
        return new ShapeGuide[] { new ShapeGuide("#0,topLeft", "10800", null) };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("$0 top", "10800", null) };
    }

    @Override
    public String getTextRect() {
        // The three rectangles are separated by semicolons, and none of them depends on $0.
        return "0,0,21600,21600;2700,2700,18900,18900;5400,5400,16200,16200";
    }
}
