/*
 * Smiley preset on a 21600-unit square: a face circle, two eye circles and a mouth curve whose
 * height follows adjustment $0, in both VML and path-guide form. The handle's bounds, 15510 and
 * 17520, are the offsets used in the guide formulas, so ?f0 runs from 0 to 2010.
 */
package com.priredex.documents.obfuscated;

final class SmileyFaceGeometry implements ShapePreset {
    public final String getVmlPath() {
        return "m10800,qx,10800,10800,21600,21600,10800,10800,xem7340,6445qx6215,7570,7340,8695,8465,7570,7340,6445xnfem14260,6445qx13135,7570,14260,8695,15385,7570,14260,6445xnfem4960@0c8853@3,12747@3,16640@0nfe";
    }

    public final String[] getVmlFormulas() {
        return new String[] {
            "sum 33030 0 #0", "prod #0 4 3", "prod @0 1 3", "sum @1 0 @2"
        };
    }

    public final String[] getGuideFormulas() {
        return new String[] {
            "$0-15510", "17520-?f0", "15510+?f0"
        };
    }

    public final ShapeGuide[] getVmlHandles() {
        return new ShapeGuide[] {
            new ShapeGuide("center,#0", null, null, "15510", "17520")
        };
    }

    public final ShapeGuide[] getHandles() {
        return new ShapeGuide[] {
            new ShapeGuide("10800 $0", null, null, "15510", "17520")
        };
    }

    public final String getPresetName() {
        return "smiley";
    }

    public final String getPath() {
        // Trace with $0 = 16520: ?f0 = 1010, ?f1 = 16510 and ?f2 = 16530, so the mouth ends sit at
        // y 16510 and both control points at 16530. At $0 = 15510 the ends move to 17520 and the
        // controls to 15510.
        return "U 10800 10800 10800 10800 0 360 Z N U 7305 7515 1165 1165 0 360 Z N U 14295 7515 1165 1165 0 360 Z N M 4870 ?f1 C 8680 ?f2 12920 ?f2 16730 ?f1 F N";
    }

    public final String getTextRect() {
        return "3163,3163,18437,18437";
    }

    public final String getViewBox() {
        return "0 0 21600 21600";
    }
}
