/*
 * Checked exception for export failures. Code outside the class can create it with no message or
 * with a message, while the constructors that take a cause are private.
 */
package com.priredex.documents.obfuscated;

final class ExportException extends Exception {
	
	private static final long serialVersionUID = 1L;

	public ExportException() {
		super();
	}

	public ExportException(String message) {
		super(message);
	}
	
	@SuppressWarnings("unused")
	private ExportException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	@SuppressWarnings("unused")
	private ExportException(Throwable cause) {
		super(cause);
	}
}
