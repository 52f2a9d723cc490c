/*
 * A license exception whose private constructors wrap either a message or a causing exception, so
 * only this class can create it.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.LicenseException;

final class LicenseFailureException extends LicenseException
{

    private static final long serialVersionUID2 = 162911052010L;

    private LicenseFailureException (String message)
    {
        super (message);

    }

    private LicenseFailureException (Exception ex)
    {
        super (ex);
    }

}
