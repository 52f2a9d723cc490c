/*
 * Describes a license origin: identifying strings for product, vendor, owner and license id, plus
 * a stream of the license content.
 */
package com.priredex.documents.obfuscated;

import java.io.InputStream;

public interface LicenseSource
{
    String getProductName ();

    String getVendor ();

    String getOwner ();

    String getLicenseId ();

    InputStream openStream ()
            throws LicenseFormatException;
}
