/*
 * Lists the fill kinds, each with two export spellings; toExportValue returns the second for
 * OpenDocument targets and the first otherwise, so only TEXTURE differs ("texture" or "bitmap").
 */
package com.priredex.documents;

public enum FillFormatType {
    NO_FILL("none", "none"),
    SOLID("solid", "solid"),
    GRADIENT("gradient", "gradient"),
    TEXTURE("texture", "bitmap");

    private final String defaultValue;
    private final String alternateValue;

    private FillFormatType(String defaultValue, String alternateValue) {
        this.defaultValue = defaultValue;
        this.alternateValue = alternateValue;
    }

    public final String toExportValue(ExportType type) {
        return ExportType.isOpenDocument(type) ? this.alternateValue : this.defaultValue;
    }
}
