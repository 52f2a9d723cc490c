/*
 * Describes a slanted four-point outline whose top-left x is the adjust value. It is given in VML
 * and enhanced-geometry forms, with one handle moving that offset.
 */
package com.priredex.documents.obfuscated;

final class ParallelogramShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "parallelogram";
    }

    @Override
    public String getVmlPath() {
        return "m@0,l,21600@1,21600,21600,xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M ?f0 0 L 21600 0 ?f1 21600 0 21600 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum width 0 #0", "prod #0 1 2", "sum width 0 @2", "mid #0 width", "mid @1 0", "prod height width #0", "prod @6 1 2", "sum height 0 @7", "prod width 1 2", "sum #0 0 @9", "if @10 @8 0", "if @10 @7 height" };
    }

    @Override
    public String[] getGuideFormulas() {
        // ?f12 divides by ?f0, so $0 must be non-zero for it to be defined, and ?f8 and ?f10
        // branch on the sign of ?f7. For $0 = 5400: ?f7 = -5400, so ?f8 = 0, ?f10 = 21600 and ?f3
        // = 4000.
        return new String[] { "$0", "21600-$0", "$0 *10/24", "?f2 +1750", "21600-?f3", "?f0 /2", "10800+?f5", "?f0 -10800", "if(?f7 ,?f13 ,0)", "10800-?f5", "if(?f7 ,?f12 ,21600)", "21600-?f5", "21600*10800/?f0", "21600-?f12" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[] { new ShapeGuide("#0,topLeft", "21600", null) };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("$0 top", "21600", null) };
    }

    @Override
    public String getTextRect() {
        // Three fixed rectangles; the last one collapses to the single point 10800,10800.
        return "1800,1800,19800,19800;8100,8100,13500,13500;10800,10800,10800,10800";
    }
}
