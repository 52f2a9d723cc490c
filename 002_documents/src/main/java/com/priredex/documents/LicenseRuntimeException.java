/*
 * An unchecked licence exception; only the message constructor is public, while the cause-wrapping
 * and empty forms stay package-private.
 */
package com.priredex.documents;

public final class LicenseRuntimeException extends RuntimeException {
    private static final long VERSION_STAMP = 104706052010L;

    public LicenseRuntimeException(String message) {
        super(message);
    }

    LicenseRuntimeException(Exception cause) {
        super(cause);
    }

    LicenseRuntimeException() {
    }
}
