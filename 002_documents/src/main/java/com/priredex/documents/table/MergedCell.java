/*
 * Represents a block of cells from a top-left start cell to a bottom-right end cell. It takes its
 * position from the start cell and forwards run and style calls there, so reading or writing text
 * or style through it acts on the start cell. Borders are not forwarded and stay on the merged
 * cell itself.
 */
package com.priredex.documents.table;

import com.priredex.documents.Run;

import java.util.List;

public final class MergedCell extends Cell
{
	private final Cell startCell;
	private final Cell endCell;
	
	public MergedCell(Cell startCell, Cell endCell) throws NullPointerException, MergedCellException
	{
		// A null startCell throws NullPointerException here.
		super(startCell.getColumnIndex(), startCell.getRowIndex());

		// fails early with a NullPointerException when no end cell is given
		endCell.getRowIndex();
		
		this.startCell = startCell;
		this.endCell = endCell;
		
		// Rejected when both arguments are the same cell or the end lies left of or above the
		// start.
		if(startCell.equals(endCell) || startCell.getColumnIndex() > endCell.getColumnIndex()
				|| startCell.getRowIndex() > endCell.getRowIndex())
		{
			throw new MergedCellException("Can't merge cells " + startCell + ", " + endCell);
		}
	}
	
	public final Cell getStartCell()
	{
		return startCell;
	}
	
	public final Cell getEndCell()
	{
		return endCell;
	}
	
	@Override
	public final List<Run> getRuns()
	{
		return startCell.getRuns();
	}
	
	@Override
	public final void setRuns(List<Run> runs)
	{
		startCell.setRuns(runs);
	}

	@Override
	public final boolean hasText()
	{
		return startCell.hasText();	
	}

	@Override
	public final void addRun(Run run)
	{
		startCell.addRun(run);
	}

	@Override
	public final CellStyleId getStyleId()
	{
		return startCell.getStyleId();
	}
	
	@Override
	public final void setStyleId(CellStyleId styleId)
	{
		startCell.setStyleId(styleId);
	}

	@Override
	public final void setStyle(CellStyle cellStyle)
	{
		startCell.setStyle(cellStyle);
	}
}
