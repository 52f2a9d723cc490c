/*
 * Names the three gradient kinds, each with three spellings. toExportName returns the full name
 * when ExportType.isOoxml is false. Otherwise DOCX gets the preset name and any other type gets
 * the short name, so RADIAL gives "gradientCenter" for DOCX and "circle" for PPTX.
 */
package com.priredex.documents;

public enum GradientType {
    LINEAR("lin", "gradient", "linear"),
    RADIAL("circle", "gradientCenter", "radial"),
    RECTANGULAR("rect", "gradientRadial", "square");

    private final String shortName;
    private final String presetName;
    private final String fullName;

    private GradientType(String shortName, String presetName, String fullName) {
        this.shortName = shortName;
        this.presetName = presetName;
        this.fullName = fullName;
    }

    public final String toExportName(ExportType type) {
        if (!ExportType.isOoxml(type)) {
            return this.fullName;
        } else {
            return type == ExportType.DOCX ? this.presetName : this.shortName;
        }
    }
}
