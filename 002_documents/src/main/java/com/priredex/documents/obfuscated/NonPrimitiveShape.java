/*
 * Gives a fixed closed polygon drawn on its own 640 by 861 view box instead of the 21600 square,
 * with PresetShape supplying the empty formula and handle sets.
 */
package com.priredex.documents.obfuscated;

final class NonPrimitiveShape extends PresetShape {
    @Override
    public String getPresetName() {
        return "non-primitive";
    }

    @Override
    public String getVmlPath() {
        return "m8472,l,3890,7602,8382,5022,9705r7200,4192l10012,14915r11588,6685l14767,12877r1810,-870l11050,6797r1810,-717xe";
    }

    @Override
    public String getViewBox() {
        return "0 0 640 861";
    }

    @Override
    public String getPath() {
        // Coordinates stay within 0 to 640 horizontally and 0 to 861 vertically, fitting the
        // overridden view box.
        return "M 0 233 L 419 293 134 12 273 0 611 406 209 347 495 645 541 520 640 861 314 765 431 711 0 233 0 233 Z N";
    }

    @Override
    public String getTextRect() {
        return "8757,7437,13917,14277";
    }
}
