/*
 * Writes one table into the worksheet stream as the action that replaces the template's sheetData.
 * It first copies each bordered merged cell's borders onto the outer cells of its area, then
 * writes the column ranges, then each present row with its present cells, and finally calls
 * SheetWriter.writeMergedCells. All output goes through the owning SheetWriter's writerHelper, and
 * style indices come from its styleRegistry. The border step changes the table's own cells in
 * place, and it runs before any cell is read for writing.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.table.BorderStyleId;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.CellBorders;
import com.priredex.documents.table.Column;
import com.priredex.documents.table.MergedCell;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;
import com.priredex.documents.table.TableUtil;

import javax.xml.stream.XMLStreamException;

/**
 * Implements Action so that SheetWriter can run it when the template reaches sheetData; it keeps
 * only the writer and table given at construction.
 */
final class SheetDataWriter
implements Action {
    private Table table;
    private SheetWriter writer;

    SheetDataWriter(SheetWriter sheetWriter, Table table) throws XMLStreamException {
        this.writer = sheetWriter;
        this.table = table;
    }

    @Override
    public final void run() throws XMLStreamException {
        // Tables without merged cells skip this step, so their cells are not touched.
        if (this.table.hasMergedCells()) {
            // Copy each merged cell's borders onto the cells along its outer edges.
            for (MergedCell mergedCell : this.table.getMergedCells()) {
                CellBorders borders = mergedCell.getBorders();
                // Merged cells without borders are left as they are. For the others every cell of
                // the area is visited, but a side is set only on the cells along that edge.
                if (mergedCell.hasBorders()) {
                    Cell startCell = mergedCell.getStartCell();
                    Cell endCell = mergedCell.getEndCell();
                    int firstRow = startCell.getRowIndex();
                    int lastRow = endCell.getRowIndex();
                    int firstColumn = startCell.getColumnIndex();
                    int lastColumn = endCell.getColumnIndex();
                    for (int rowIndex = firstRow; rowIndex <= lastRow; rowIndex++) {
                        for (int columnIndex = firstColumn; columnIndex <= lastColumn; columnIndex++) {
                            BorderStyleId topBorder;
                            // For an area from column 1, row 2 to column 3, row 4, the cells of
                            // row 2 in columns 1 to 3 get the top border and the cells of column 1
                            // in rows 2 to 4 get the left border, so corner (1,2) gets both. A
                            // null side is never copied, so a cell keeps its own border on that
                            // side.
                            if (firstRow == rowIndex && columnIndex >= firstColumn && columnIndex <= lastColumn
                                    && (topBorder = borders.getTopBorder()) != null) {
                                this.table.getCell(columnIndex, rowIndex).getBorders().setTopBorder(topBorder);
                            }
                            BorderStyleId leftBorder;
                            if (firstColumn == columnIndex && rowIndex >= firstRow && rowIndex <= lastRow
                                    && (leftBorder = borders.getLeftBorder()) != null) {
                                this.table.getCell(columnIndex, rowIndex).getBorders().setLeftBorder(leftBorder);
                            }
                            BorderStyleId bottomBorder;
                            if (lastRow == rowIndex && columnIndex >= firstColumn && columnIndex <= lastColumn
                                    && (bottomBorder = borders.getBottomBorder()) != null) {
                                this.table.getCell(columnIndex, rowIndex).getBorders().setBottomBorder(bottomBorder);
                            }
                            BorderStyleId rightBorder;
                            if (lastColumn == columnIndex && rowIndex >= firstRow && rowIndex <= lastRow
                                    && (rightBorder = borders.getRightBorder()) != null) {
                                this.table.getCell(columnIndex, rowIndex).getBorders().setRightBorder(rightBorder);
                            }
                        }
                    }
                }
            }
        }
        // With no columns no cols element is written at all.
        if (this.table.getColumnCount() != 0) {
            // Consecutive columns with equal settings are written as one range.
            this.writer.writerHelper.writeStartElement("cols");
            int columnCount = this.table.getColumnCount();
            // Missing column entries are replaced by Column.NULL, so they compare and group like
            // default columns.
            Column current = this.table.getColumnRef(0);
            if (current == null) {
                current = Column.NULL;
            }
            int rangeStart = 0;
            int rangeEnd = 0;
            // Trace for columns A, A, B: at i=1 the contents are equal and rangeEnd becomes 1; at
            // i=2 B differs, so (0,1,A) is written, rangeStart becomes 2 and current becomes B;
            // after the loop (2,2,B) is written, giving min 1 max 2 and min 3 max 3.
            for (int i = 1; i < columnCount; i++) {
                Column next = this.table.getColumnRef(i);
                if (next == null) {
                    next = Column.NULL;
                }
                if (!next.equalsContent(current)) {
                    // A range that ends in a change is written only if its column is not default.
                    // The last range, written after the loop, has no such test.
                    if (!current.equalsContent(Column.NULL)) {
                        this.writer.writeColumn(rangeStart, rangeEnd, current);
                    }
                    // rangeEnd still points at the previous column here, so the new range starts
                    // at i.
                    rangeStart = rangeEnd + 1;
                    current = next;
                }
                rangeEnd++;
            }
            this.writer.writeColumn(rangeStart, rangeEnd, current);
            this.writer.writerHelper.writeEndElement();
        }
        this.writer.writerHelper.writeStartElement("sheetData");
        // Null rows get no row element. The r attribute is the 1-based row number.
        int n = this.table.getRowCount(); for (int i = 0; i < n; ++i) {
            Row row = this.table.getRowRef(i);
            if (row != null) {
                this.writer.writerHelper.writeStartElement("row");
                this.writer.writerHelper.writeAttribute("r", String.valueOf(i + 1));
                // Every written row is marked with a custom height, and ht is the row's height
                // widened to double.
                this.writer.writerHelper.writeAttribute("customHeight", "1");
                this.writer.writerHelper.writeAttribute("ht", String.valueOf((double) row.getHeight()));
                // Cells are looked up for each column index below getColumnCount, and null cells
                // produce no c element.
                for (int column = 0; column < this.table.getColumnCount(); column++) {
                    Cell cell = this.table.getCellRef(column, i);
                    if (cell != null) {
                        int styleIndex = this.writer.styleRegistry.getCellFormatIndex(cell);
                        // The reference is the column letters from TableUtil.toLetters followed by
                        // the 1-based row number.
                        String reference = TableUtil.toLetters(column) + (i + 1);
                        this.writer.writerHelper.writeStartElement("c");
                        this.writer.writerHelper.writeAttribute("r", reference);
                        this.writer.writerHelper.writeAttribute("s", String.valueOf(styleIndex));
                        // Only cells with text get the inlineStr type and an is element. Other
                        // cells are written as empty c elements that carry just the style index.
                        if (cell.hasText()) {
                            this.writer.writerHelper.writeAttribute("t", "inlineStr");
                            this.writer.writeInlineString(cell);
                        }
                        this.writer.writerHelper.writeEndElement();
                    }
                }
                this.writer.writerHelper.writeEndElement();
            }
        }
        this.writer.writerHelper.writeEndElement();
        // Called after sheetData is closed, so the merged cells follow it in the output.
        SheetWriter.writeMergedCells(this.writer, this.table);
    }
}
