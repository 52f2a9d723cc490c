/*
 * Right triangle preset with its corners at (0,0), (21600,21600) and (0,21600). It declares only
 * its VML path, name, path and text rectangle, and inherits every other member from PresetShape.
 */
package com.priredex.documents.obfuscated;

final class RightTriangleGeometry extends PresetShape {
    public final String getVmlPath() {
        return "m,l,21600r21600,xe";
    }

    public final String getPresetName() {
        return "right-triangle";
    }

    public final String getPath() {
        return "M 0 0 L 21600 21600 0 21600 0 0 Z N";
    }

    public final String getTextRect() {
        return "1800,12600,12600,19800";
    }
}
