package com.priredex.documents.obfuscated;

/**
 * <p>
 * Rendering shape related content may require loading images and specific
 * files. This may fail and will throw an exception of this type.
 * </p>
 * 
 */
final class ShapeException extends Exception {

	/**
	 * The serial version UID.
	 */
	private final static long serialVersionUID = 1L;

	/**
	 * <p>
	 * Creates a new exception that does not have a reason or cause for it.
	 * </p>
	 * 
	 * <p>
	 * The detail message is left as <code>null</code>.
	 * </p>
	 */
	public ShapeException() {
		super();
	}

	/**
	 * Creates a new exception for the given cause or reason.
	 * 
	 * @param message
	 *              The reason for this exception.
	 */
	public ShapeException(final String message) {
		super(message);
	}

	/**
	 * Creates a new exception for the given cause or reason and another
	 * exception that also caused or was involved in the error.
	 * 
	 * @param message
	 *              The reason for this exception.
	 * @param cause
	 *              Another exception that caused this exception.
	 */
	private ShapeException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates a new exception that was caused by another exception.
	 * 
	 * @param cause
	 *              Another exception that caused this one.
	 */
	private ShapeException(final Throwable cause) {
		super(cause);
	}

}
