/*
 * Holds the license text format shared through one lazily created instance: the key/value
 * separator, header prefix, date pattern, signature key name and version prefix. LicenseReader and
 * LicenseData fetch these through getInstance, so they all read the same values.
 */
package com.priredex.documents.obfuscated;

public final class LicenseSettings
{
    private static String headerKey = "Header";

    private static String createDateKey = "CreateDate";

    private static LicenseSettings instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LicenseSettings getInstance ()
    {
        if (instance == null)
            instance = new LicenseSettings ();

        return instance;
    }

    /**
     * LicenseReader passes this to String.split, so it is read as a regular expression.
     */
    String keyValueSeparator = "->";

    String headerPrefix = "# ";

    /**
     * This one SimpleDateFormat pattern serves both for reading header and value dates and for
     * writing dates into the bytes.
     */
    public String dateFormat = "dd.MM.yyyy";

    String signatureKey = "Signature";

    String versionPrefix = "Ver.";

    private LicenseSettings ()
    {
        super ();
    }

    final String getKeyValueSeparator ()
    {
        return keyValueSeparator;
    }

    private void setKeyValueSeparator (String keyValueSeparator)
    {
        this.keyValueSeparator = keyValueSeparator;
    }

    public final String getDateFormat ()
    {
        return dateFormat;
    }

    private void setDateFormat (String dateFormat)
    {
        this.dateFormat = dateFormat;
    }

    final String getHeaderPrefix ()
    {
        return headerPrefix;
    }

    private void setHeaderPrefix (String headerPrefix)
    {
        this.headerPrefix = headerPrefix;
    }

    final String getSignatureKey ()
    {
        return signatureKey;
    }

    private void setSignatureKey (String signatureKey)
    {
        this.signatureKey = signatureKey;
    }

    final String getVersionPrefix ()
    {
        return versionPrefix;
    }

    private void setVersionPrefix (String versionPrefix)
    {
        this.versionPrefix = versionPrefix;
    }
}
