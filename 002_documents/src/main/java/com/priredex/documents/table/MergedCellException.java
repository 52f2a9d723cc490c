/*
 * Checked exception for cells that cannot be merged; only this package creates it.
 */
package com.priredex.documents.table;

public class MergedCellException extends Exception
{
	private static final long serialVersionUID = -6578159961299646926L;

	MergedCellException(String message)
	{
		super(message);
	}
}
