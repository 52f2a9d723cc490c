/*
 * Describes a closed outline of two curves meeting at the top-right and bottom-right corners, with
 * the inner curve moved by one adjust value. The VML formulas chain through prod and sum, and the
 * enhanced guides include a square root.
 */
package com.priredex.documents.obfuscated;

final class MoonShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "moon";
    }

    @Override
    public String getVmlPath() {
        return "m21600,qx,10800,21600,21600wa@0@10@6@11,21600,21600,21600,xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M 21600 0 C ?f3 ?f4 ?f0 5080 ?f0 10800 ?f0 16520 ?f3 ?f5 21600 21600 9740 21600 0 16730 0 10800 0 4870 9740 0 21600 0 Z N";
    }

    @Override
    public String[] getVmlFormulas() {
        // These are chained by index. For #0 = 10800: @3 = 43200, @5 = 75600, @9 = 13500, @10 =
        // -2700 and @11 = 24300.
        return new String[] { "val #0", "sum 21600 0 #0", "prod #0 #0 @1", "prod 21600 21600 @1", "prod @3 2 1", "sum @4 0 @2", "sum @5 0 #0", "prod @5 1 2", "sum @7 0 #0", "prod @8 1 2", "sum 10800 0 @9", "sum @9 10800 0", "prod #0 9598 32768", "sum 21600 0 @12", "ellipse @13 21600 10800", "sum 10800 0 @14", "sum @14 10800 0" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 10800: ?f3 = 16200, ?f4 is about 1937, and ?f9 = sqrt(56250000 * 0.75), about
        // 6495.
        return new String[] { "$0", "21600-$0", "?f1 /2", "?f2 +$0", "$0 *1794/10000", "21600-?f4", "21600*21600", "7500*7500", "21600-$0", "sqrt(?f7*(1-(?f8*?f8/?f6)))", "10800-?f9", "10800+?f9" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        // Both handles pass 0 and 18900 as their second and third constructor arguments.
        return new ShapeGuide[] { new ShapeGuide("#0,center", "0", "18900", null, null) };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("$0 10800", "0", "18900", null, null) };
    }

    @Override
    public String getTextRect() {
        return "@12,@15,@0,@16";
    }
}
