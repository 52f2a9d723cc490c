/*
 * Sheet visibility states with their XLSX attribute values; VISIBLE maps to null, and any export
 * type other than XLSX throws.
 */
package com.priredex.documents;

public enum PageVisibilityType {
    VISIBLE(null),
    HIDDEN("hidden"),
    VERY_HIDDEN("veryHidden");

    private final String xmlValue;

    private PageVisibilityType(String xmlValue) {
        this.xmlValue = xmlValue;
    }

    public final String toExportValue(ExportType documentType) {
        if (documentType == ExportType.XLSX) {
            return this.xmlValue;
        } else {
            throw new IllegalStateException("Type " + documentType + " not support in PageState");
        }
    }
}
