package com.priredex.documents.obfuscated;

/**
 * <p>
 * A generic type to retrieve content.
 * </p>
 */
interface ContentSource {

	/**
	 * <p>
	 * Returns the content.
	 * </p>
	 * 
	 * @throws ShapeException
	 *             If the content can not be loaded.
	 */
	public abstract Object fetch() throws ShapeException;

	/**
	 * <p>
	 * Returns the content or throws an {@link ExportException}.
	 * </p>
	 * 
	 * @throws ExportException
	 *             If the content cannot be provided.
	 */
	public abstract Object fetchOrFail() throws ExportException;

}
