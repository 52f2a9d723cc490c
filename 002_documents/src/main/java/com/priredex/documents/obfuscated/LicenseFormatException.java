package com.priredex.documents.obfuscated;

import com.priredex.documents.LicenseException;

/**
 * <p>
 * <span style="color:red;font-size:1.5em">ATTENTION!</span> This is internal
 * class! The user should not use it!
 * </p>
 * <p>
 * Throws if license doesn't have correct format
 * </p>
 * 
 */
public final class LicenseFormatException extends LicenseException
{

    private static final long serialVersionUID2 = 163711052010L;

    public Object payload = new Object();

    LicenseFormatException (Exception ex)
    {
        super (ex);
    }

    LicenseFormatException (String message, Object payload)
    {
        super (message);

        this.payload = payload;
    }

    public LicenseFormatException (String message)
    {
        super (message);
    }
}
