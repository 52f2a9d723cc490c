package com.priredex.documents;

/**
 * Specifies the type of document to export.
 */
public enum ExportType
{
    PPTX,
    ODP,
    DOCX,
    ODT,
    XLSX,
    ODS;

    /**
     * Returns {@code true} if the specified {@link ExportType} instance is OpenDocument format.
     * @param exportType An {@link ExportType} instance.
     * @return {@code true} if the specified {@link ExportType} instance is OpenDocument format, {@code false} if not.
     */
    public static boolean isOpenDocument(final ExportType exportType)
    {
        switch (exportType)
        {
            case ODT:
            case ODP:
            case ODS:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns {@code true} if the specified {@link ExportType} instance is OOXML format.
     *
     * @param exportType An {@link ExportType} instance.
     * @return {@code true} if the specified {@link ExportType} instance is OOXML format, {@code false} if not.
     */
    static boolean isOoxml(final ExportType exportType)
    {
        return !ExportType.isOpenDocument(exportType);
    }
}
