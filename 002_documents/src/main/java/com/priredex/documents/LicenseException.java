/*
 * A checked exception for licence problems, built either from a message or by wrapping another
 * exception as its cause.
 */
package com.priredex.documents;

public class LicenseException extends Exception {
    private static final long VERSION_STAMP = 163011052010L;

    public LicenseException(Exception cause) {
        super(cause);
    }

    public LicenseException(String message) {
        super(message);
    }
}
