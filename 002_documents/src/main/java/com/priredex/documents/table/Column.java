/*
 * Stores one column's index and width, with a letter name built from the index by
 * TableUtil.toLetters.
 */
package com.priredex.documents.table;

public final class Column
{
	/**
	 * Width of every new column until setWidth is called.
	 */
	private static final float DEFAULT_WIDTH = 48f;
	public static final Column NULL	= new Column(-1);

	
	private float width = DEFAULT_WIDTH;
	private int columnIndex;
	
	Column(int columnIndex)
	{
		this.columnIndex = columnIndex;
	}

	public final float getWidth()
	{
		return width;
	}

	public final void setWidth(float width)
	{
		// Zero and negative widths throw IllegalArgumentException.
		if (width <= 0)
			throw new IllegalArgumentException("Width of a column must be positive.");

		this.width = width;
	}

	public final int getColumnIndex()
	{
		return columnIndex;
	}
	
	public final String getColumnName()
	{
		return TableUtil.toLetters(columnIndex);
	}

	@Override
	public final int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + columnIndex;
		result = prime * result + Float.floatToIntBits(width);
		return result;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Column other = (Column) obj;
		if (columnIndex != other.columnIndex)
			return false;
		// Comparing bits keeps equals consistent with hashCode, which hashes the same bits.
		if (Float.floatToIntBits(width) != Float.floatToIntBits(other.width))
			return false;
		return true;
	}
	
	/**
	 * Compares width only, so columns at different indices with the same width match.
	 */
	public final boolean equalsContent(Column c)
	{
		if (width == c.width)
			return true;
		return false;
	}
}
