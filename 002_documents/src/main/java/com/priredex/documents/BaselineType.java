package com.priredex.documents;

/**
 * Specifies the baseline properties for a run of text.
 */
public enum BaselineType
{
    /** The run of text is superscript. */
    SUPERSCRIPT(30, "superscript"),
    /** The run of text is subscript. */
    SUBSCRIPT(-25, "subscript"),
    /** The run of text is normal. */
    NORMAL(0, null);

    private final int offset;
    private final String tag;

    private BaselineType(final int newOffset, final String newTag)
    {
        offset = newOffset;
        tag = newTag;
    }

    public final int getOffset()
    {
        return offset;
    }

    public final String tagFor(final ExportType type)
    {
        if (type != ExportType.DOCX && type != ExportType.XLSX)
        {
            throw new IllegalArgumentException("Export type " + type + " is not supported here.");
        }

        return tag;
    }
}
