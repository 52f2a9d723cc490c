/*
 * Holds one row's index, height and a growing array of its cells indexed by column, where unused
 * slots stay null.
 */
package com.priredex.documents.table;

import java.util.Arrays;

public final class Row
{
	private static final float DEFAULT_HEIGHT  = 15f;
	public static final Row NULL	= new Row(-1);

	
	private float height = DEFAULT_HEIGHT;
	private int rowIndex;
	
	private Cell[] cells;	
	
	Row(int rowIndex)
	{
		this.rowIndex = rowIndex;
		this.cells = new Cell[20];
	}
	
	public final int getRowIndex()
	{
		return rowIndex;
	}

	public final float getHeight()
	{
		return height;
	}

	public final void setHeight(float height)
	{
		if (height <= 0)
			throw new IllegalArgumentException("Height of a row must be positive.");

		this.height = height;
	}
	
	public final boolean equalsContent(Row row)
	{
		// Arrays.equals calls Cell.equals, which Cell does not override, so both arrays must have
		// the same length and hold the same cell objects.
		if(!Arrays.equals(cells, row.cells))
			return false;
		if (Float.floatToIntBits(height) != Float.floatToIntBits(row.height))
			return false;
		return true;
	}
	
	final Cell getOrCreateCell(final int columnIndex)
	{
		if (columnIndex >= cells.length)
		{
			final Cell[] oldCells = cells;
			
			// Doubles capacity, or jumps to columnIndex+1 when that is larger: from 20, index 25
			// gives 40 and index 50 gives 51.
			int newArrayLength = cells.length << 1;
			if (newArrayLength < columnIndex+1)
			{
				newArrayLength = columnIndex+1;
			}

			cells = new Cell[newArrayLength];
			System.arraycopy(oldCells, 0, cells, 0, oldCells.length);
		}

		Cell cell = cells[columnIndex];
		if (cell == null)
		{
			cell = new Cell(columnIndex, rowIndex);
			cells[columnIndex] = cell;
		}
		
		return cell;
	}
	
	/**
	 * Returns the backing array itself, with null slots and spare capacity.
	 */
	public final Cell[] getCells()
	{
		return cells;
	}
	
	/**
	 * Never creates a cell; returns null for empty or out-of-range columns.
	 */
	final Cell peekCell(int columnIndex)
	{
		if (columnIndex < cells.length)
		{
			return cells[columnIndex];
		}
		else
		{
			return null;
		}
	}
}
