/*
 * Checked exception for document failures, built from a message or a wrapped exception; the
 * private constructor keeps only an Error's cause.
 */
package com.priredex.documents;

public final class DocumentException extends Exception
{
    private static final long serialVersionUID = 201003021002L;

    public DocumentException(final Exception e)
    {
        super(e);
    }

    private DocumentException(final Error e)
    {
        super(e.getCause());
    }

    public DocumentException(final String s)
    {
        super(s);
    }
}
