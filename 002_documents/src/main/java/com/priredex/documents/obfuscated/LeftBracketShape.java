/*
 * Describes one open curve whose ends bend in to the left edge at $0 from the top and bottom. It
 * is given in VML and enhanced-geometry forms, with a matching handle.
 */
package com.priredex.documents.obfuscated;

final class LeftBracketShape implements ShapePreset {
    @Override
    public String getPresetName() {
        return "left-bracket";
    }

    @Override
    public String getVmlPath() {
        return "m21600,qx0@0l0@1qy21600,21600e";
    }

    @Override
    public String getViewBox() {
        return "0 0 21600 21600";
    }

    @Override
    public String getPath() {
        return "M 21600 0 C 10800 0 0 ?f3 0 ?f1 L 0 ?f2 C 0 ?f4 10800 21600 21600 21600 N";
    }

    @Override
    public String[] getVmlFormulas() {
        return new String[] { "val #0", "sum 21600 0 #0", "prod #0 9598 32768", "sum 21600 0 @2" };
    }

    @Override
    public String[] getGuideFormulas() {
        // For $0 = 1800: ?f1 = 1800, ?f2 = 19800, ?f3 = 900 and ?f4 = 20700.
        return new String[] { "$0 /2", "top+$0", "bottom-$0", "top+?f0", "bottom-?f0" };
    }

    @Override
    public ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[] { new ShapeGuide("topLeft,#0", null, "10800") };
    }

    @Override
    public ShapeGuide[] getHandles() {
        return new ShapeGuide[] { new ShapeGuide("left $0", null, "10800") };
    }

    @Override
    public String getTextRect() {
        // @2 = #0*9598/32768 and @3 = 21600 - @2 bound the text vertically.
        return "6326,@2,21600,@3";
    }
}
