package com.priredex.documents.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Represents a complete table which can contain columns, rows and cells.
 */
public final class Table {

	private Map<Integer, Row> rows = new TreeMap<Integer, Row>();

	private List<Column> columns = new ArrayList<Column>();

	private List<MergedCell> mergedCells = null;

	private int maxRowIndex;

	private int maxColumnIndex;

	public static final Table createInternalInstance() {
		return new Table();
	}
	
	Table() {
	}

	/**
	 * Returns a list of columns of this table.
	 * <p>
	 * <b>Note:</b> The list may not be complete, if not every column has been
	 * accessed via {@link Table#getColumn(int)} or
	 * {@link Table#getColumn(String)}. It is just a cached copy of instantiated
	 * columns and does not indicate that a column, at this index, has explicit
	 * styling for columns.
	 * <p>
	 * A column object is only created when it is accessed. If it is not
	 * accessed, it won't be created.
	 */
	public final List<Column> getColumns() {
		return columns;
	}

	/**
	 * Returns a column by its name.
	 * 
	 * @param name
	 *            column name like "A" or "AB"; digits are ignored
	 */
	public final Column getColumn(String name) {
		int columnIndex;
		try {
			columnIndex = TableUtil.getColumnIndex(name);
		} catch (Exception e) {
			throw new IllegalArgumentException("Can't parse column name "
					+ name);
		}

		return getColumn(columnIndex);
	}

	/**
	 * Returns a column by its zero-based index, creating it if it doesn't
	 * exist yet.
	 * 
	 * @param columnIndex
	 */
	public final Column getColumn(int columnIndex) {
		for (Column column : columns) {
			if (columnIndex == column.getColumnIndex()) {
				return column;
			}
		}
		Column column = new Column(columnIndex);
		columns.add(column);
		maxColumnIndex = Math.max(maxColumnIndex, columnIndex);
		return column;
	}

	/**
	 * Returns a list of rows of this table.
	 * <p>
	 * <b>Note:</b> The list may not be complete, if not every row has been
	 * accessed via {@link Table#getRow(int)}. It is just a cached copy of
	 * instantiated rows and does not indicate that a row, at this index, has
	 * valid values.
	 * <p>
	 * A row object is only created when it is accessed. If it is not accessed,
	 * it won't be created.
	 */
	public final Collection<Row> getRows() {
		return rows.values();
	}

	/**
	 * Returns the row at the desired index.
	 * <p>
	 * It accepts a row index that has not yet been created and writes it into
	 * the cache for later returns.
	 * 
	 * @param rowIndex
	 */
	public final Row getRow(int rowIndex) {
		Row row;
		if ((row = rows.get(rowIndex)) == null) {
			row = new Row(rowIndex);
			rows.put(rowIndex, row);
		}
		maxRowIndex = Math.max(maxRowIndex, rowIndex);
		return row;
	}

	/**
	 * Returns the count of rows that are contained in this table.
	 * <p>
	 * <b>Note:</b> An empty row will also be counted. If you accessed a row via
	 * {@link Table#getRow(int)}, this row will be counted although it may
	 * contain no cells.
	 */
	public final int getRowCount() {
		if (isEmpty())
			return 0;
		return maxRowIndex + 1;
	}

	/**
	 * Returns the count of columns within a row of this table.
	 * <p>
	 * <b>Note:</b> An empty column will also be counted. If you accessed a
	 * column via {@link Table#getColumn(int)}, this column will be counted
	 * although it may contain no cells.
	 */
	public final int getColumnCount() {
		if (isEmpty())
			return 0;
		return maxColumnIndex + 1;
	}

	/**
	 * Adds a merged cell to this table.
	 * <p>
	 * The start cell of this merged cell will be used for styling.
	 * 
	 * @param cell
	 */
	public final void addMergedCell(MergedCell cell) {
		if (mergedCells == null) {
			mergedCells = new ArrayList<MergedCell>();
		}
		Cell startCell = cell.getStartCell();
		startCell.setStyleId(cell.getStyleId());
		startCell.setBorders(cell.getBorders());
		mergedCells.add(cell);
	}

	/**
	 * Returns a cell by its name.
	 * <p>
	 * If the values exceed the current counted row or column index, the values
	 * will be added to the index.
	 * 
	 * @param name
	 */
	public final Cell getCell(String name) {
		try {
			return getCell(TableUtil.getColumnIndex(name),
					TableUtil.getRowIndex(name));
		} catch (Exception e) {
			throw new IllegalArgumentException("Can't parse cell name " + name);
		}
	}

	/**
	 * Returns a cell by its index.
	 * <p>
	 * If the values exceed the current counted row or column index, the values
	 * will be added to the index.
	 * 
	 * @param columnIndex
	 * @param rowIndex
	 */
	public final Cell getCell(int columnIndex, int rowIndex) {
		Cell cell;
		Row row = getRow(rowIndex);
		cell = row.getOrCreateCell(columnIndex);
		maxRowIndex = Math.max(maxRowIndex, rowIndex);
		maxColumnIndex = Math.max(maxColumnIndex, columnIndex);
		return cell;
	}

	/**
	 * Returns a list of all merge cells. Merge cells will not be added
	 * automatically, if a start cell has been accessed that spans over columns
	 * or rows.
	 */
	public final List<MergedCell> getMergedCells() {
		if (mergedCells == null) {
			mergedCells = new ArrayList<MergedCell>();
		}
		return Collections.unmodifiableList(mergedCells);
	}

	/**
	 * Returns true, if this table contains at least one merged cell.
	 */
	public final boolean hasMergedCells() {
		if (mergedCells != null && mergedCells.size() > 0)
			return true;
		return false;
	}

	/**
	 * Returns true, if this table does contain neither rows nor columns.
	 * <p>
	 * But it will return false, if you have accessed a row or column previously
	 * via {@link #getRow(int)} or {@link #getColumn(int)}.
	 */
	public final boolean isEmpty() {
		if (rows.isEmpty() && columns.isEmpty())
			return true;
		return false;
	}

	/**
	 * Returns a reference to a cell if it has been created previously,
	 * otherwise null. Unlike {@link #getCell(int, int)} it creates nothing.
	 * 
	 * @param columnIndex
	 * @param rowIndex
	 */
	public final Cell getCellRef(int columnIndex, int rowIndex) {
		Row row;
		if ((row = rows.get(rowIndex)) != null) {
			return row.peekCell(columnIndex);
		}
		return null;
	}

	/**
	 * Returns a reference to a row if it has been created previously,
	 * otherwise null. Unlike {@link #getRow(int)} it creates nothing.
	 * 
	 * @param rowIndex
	 */
	public final Row getRowRef(int rowIndex) {
		return rows.get(rowIndex);
	}

	/**
	 * Returns a reference to a column if it has been created previously,
	 * otherwise null. Unlike {@link #getColumn(int)} it creates nothing.
	 * 
	 * @param columnIndex
	 */
	public final Column getColumnRef(int columnIndex) {
		for (Column column : columns) {
			if (columnIndex == column.getColumnIndex()) {
				return column;
			}
		}
		return null;
	}
}
