/*
 * Names the horizontal paragraph alignments, each with a short, a long and a CSS-style spelling,
 * and picks one of them for each export target.
 */
package com.priredex.documents;

public enum HorizontalAlignmentType {
    LEFT("l", "left", "start"),
    CENTER("ctr", "center", "center"),
    RIGHT("r", "right", "end"),
    JUSTIFIED("just", "both", "justify");

    private final String shortName;
    private final String longName;
    private final String cssName;

    private HorizontalAlignmentType(String shortName, String longName, String cssName) {
        this.shortName = shortName;
        this.longName = longName;
        this.cssName = cssName;
    }

    public final String toExportName(ExportType type) {
        String retval = "";
        // OpenDocument targets take the CSS-style value, so RIGHT becomes "end".
        if (ExportType.isOpenDocument(type)) {
            retval = this.cssName;
        } else {
            // XLSX and PPTX share the short form (JUSTIFIED gives "just"), DOCX uses the long form
            // ("both"), and any other target throws.
            switch (type) {
                case XLSX:
                case PPTX:
                    retval = this.shortName;
                    break;
                case DOCX:
                    retval = this.longName;
                    break;
                default:
                    throw new IllegalStateException("Type " + type + " is not supported here.");
            }
        }

        return retval;
    }

    public final String toDefaultName() {
        // Uses the long name, except for JUSTIFIED, whose long name is "both", so "justify" is
        // returned instead.
        return this == JUSTIFIED ? this.cssName : this.longName;
    }
}
