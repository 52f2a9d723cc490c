/*
 * Supplies one value of any type or fails with ExportException.
 */
package com.priredex.documents.obfuscated;

interface ThrowingSupplier {

	Object get() throws ExportException;
}
