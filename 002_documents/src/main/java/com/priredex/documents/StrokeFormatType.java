package com.priredex.documents;

public enum StrokeFormatType {

    /**
     * No line at all
     */
    NO_LINE(null, null, "none", null),

    /**
     * An unbroken solid line
     */
    SOLID(null, null, "solid", "thin"),

    /**
     * A line with dashes with spaces between them.
     */
    DASH("dash", "dash", "Fine_20_Dashed", "dashed"),

    /**
     * A line with dots with spaces between them.
     */
    DOT("sysDot", "1 1", "Fine_20_Dotted", "dotted"),

    /**
     * A line with dashes alternating with dots with spaces between them.
     */
    DASH_DOT("dashDot", "dashDot", "Ultrafine_20_2_20_Dots_20_3_20_Dashes", "dashDot"),

    /**
     * A line with longer dashes than {@link #DASH} with spaces between them.
     */
    LONG_DASH("lgDash", "longDash", "Fine_20_Dashed", "mediumDashed"),

    /**
     * A line with longer dashes alternating with dots and spaces between
     * them; other than the dash being longer, this is same as
     * {@link #DASH_DOT}
     */
    LONG_DASH_DOT("lgDashDot", "longDashDot", "_32__20_Dots_20_1_20_Dash", "mediumDashDot"),

    /**
     * A line with longer dashes alternating with pairs of dots and spaces
     * between them.
     */
    LONG_DASH_DOT_DOT("lgDashDotDot", "longDashDotDot", "_32__20_Dots_20_1_20_Dash", "mediumDashDotDot");

    private final String pptxStyle;
    private final String docxStyle;
    private final String odfStyle;
    private final String xlsxBorderStyle;

    private StrokeFormatType(String pptxStyle, String docxStyle, String odfStyle, String xlsxBorderStyle) {
        this.pptxStyle = pptxStyle;
        this.docxStyle = docxStyle;
        this.odfStyle = odfStyle;
        this.xlsxBorderStyle = xlsxBorderStyle;
    }

    /**
     * Returns the style name for this stroke format type, for a given export
     * type.
     * 
     * @param exportType
     *            the export type
     * @return the style name
     * @throws IllegalStateException
     *             if styles are not supported for the given export type
     */
    public final String styleFor(ExportType exportType) {
        if (ExportType.isOpenDocument(exportType)) {
            return this.odfStyle;
        } else
            switch (exportType) {
            case PPTX:
            case XLSX:
                return this.pptxStyle;
            case DOCX:
                return this.docxStyle;
            default:
                throw new IllegalStateException("Type " + exportType + " is not supported here.");
            }
    }
    
    public final String getCellBorderStyle(ExportType exportType) {
        String result;
        
        if (exportType == ExportType.XLSX) {
            result = this.xlsxBorderStyle;
        } else {
            throw new IllegalStateException("Type " + exportType + " is not supported toStringCellBorder.");
        }
        
        return result;
    }

}
