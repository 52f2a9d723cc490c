/*
 * Diagonal line directions a CellBorders can hold, plus a NULL constant.
 */
package com.priredex.documents.table;

public enum DiagonalBorderType
{
	DIAGONAL_UP,
	DIAGONAL_DOWN,
	DIAGONAL_CROSS,

	NULL
}
