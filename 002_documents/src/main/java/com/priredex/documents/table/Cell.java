/*
 * Holds one table position with its text runs, a cell style id and optional borders. Runs and
 * borders are created lazily: getRuns and getBorders allocate them on first call, while hasText,
 * hasBorders and findBorders only inspect what already exists.
 */
package com.priredex.documents.table;

import com.priredex.documents.Run;

import java.util.ArrayList;
import java.util.List;

public class Cell
{
	/**
	 * Placeholder cell at column -1, row -1.
	 */
	public final static Cell NULL		= new Cell(-1, -1);

	private List<Run> runs = null;

	private CellStyleId styleId = CellStyleId.DEFAULT;

	private CellBorders borders = null;
	
	private final int rowIndex;
	private final int columnIndex;

	/**
	 * Takes the column first and then the row, while toString prints the row first.
	 */
	Cell(int columnIndex, int rowIndex)
	{
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
	}

	public int getRowIndex()
	{
		return rowIndex;
	}

	public int getColumnIndex()
	{
		return columnIndex;
	}

	public List<Run> getRuns()
	{
		if (runs == null)
		{
			runs = new ArrayList<Run>(1);
		}
		return runs;
	}
	
	/**
	 * Does not allocate the run list, unlike getRuns.
	 */
	public boolean hasText()
	{
		return runs != null && runs.size()>0;
	}

	/**
	 * A null list is ignored, so the current runs stay.
	 */
	public void setRuns(List<Run> runs)
	{
		if (runs != null)
			this.runs = runs;
	}

	public void addRun(Run run)
	{
		if (this.runs == null)
			this.runs = new ArrayList<Run>(1);
		
		this.runs.add(run);
	}


	public CellStyleId getStyleId()
	{
		return styleId;
	}

	public void setStyleId(CellStyleId styleId)
	{
		this.styleId = styleId;
	}

	public void setStyle(CellStyle style)
	{
		this.styleId = style.getId();
	}

	@Override
	public final String toString()
	{
		return "cell[" + this.rowIndex + "," + this.columnIndex + "]";
	}
	
	private boolean isSamePosition(Cell cell)
	{
		return (getColumnIndex() == cell.getColumnIndex() && getRowIndex() == cell.getRowIndex());
	}
	
	/**
	 * Compares borders, runs and style id but not position; obj must not be null.
	 */
	public boolean equalContent(Cell obj)
	{		
		if (borders == null)
		{
			if (obj.borders != null)
				return false;
		}
		else if (!borders.equals(obj.borders))
			return false;
		if (runs == null)
		{
			if (obj.runs != null)
				return false;
		}
		else if (!runs.equals(obj.runs))
			return false;
		if (styleId == null)
		{
			if (obj.styleId != null)
				return false;
		}
		else if (!styleId.equals(obj.styleId))
			return false;
			
		return true;
	}

	
	final void setBorders(CellBorders borders)
	{
		this.borders = borders;
	}
	
	final CellBorders findBorders()
	{
		return borders;
	}

	public CellBorders getBorders()
	{
		if (borders == null)
		{
			borders = new CellBorders();
		}
		return borders;
	}
	
	/**
	 * Also false when a borders object exists with every side unset, as after clear().
	 */
	public boolean hasBorders()
	{
		return borders != null && !borders.isEmpty();
	}
}
