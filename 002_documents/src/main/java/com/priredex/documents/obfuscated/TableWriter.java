/*
 * Writes a table as ODS table rows. Each row becomes a table-row element, and each column position
 * in it becomes either a covered cell or a table-cell carrying a style, optional span counts and
 * its text runs. Style names come from the shared TableStylesWriter, and every element goes
 * through the one PartWriter. The enclosing table element is not written here, so callers open and
 * close it around writeRows.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Run;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.MergedCell;
import com.priredex.documents.table.Table;

import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the rows and cells of a page's table into an ODS table.
 */
final class TableWriter {

    /**
     * The XML writer that every row and cell is written to, in the order of the loops.
     */
    final PartWriter writer;
    /**
     * Supplies the style names for rows, cells and text runs.
     */
    final TableStylesWriter styles;

    TableWriter(PartWriter writer, TableStylesWriter styles) {
        this.writer = writer;
        this.styles = styles;
    }

    /**
     * Builds the key for the merge map passed to writeRows, so callers must build their keys the
     * same way: column 2, row 5 gives "2:5".
     */
    static String cellKey(int column, int row) {
        return column + ":" + row;
    }

    /**
     * @param cells the cells that merged cells cover: a start cell maps to its merged cell, the others to none
     */
    final void writeRows(Table table, Map<String, UnitConversion> cells) throws XMLStreamException {
        for (int row = 0; row < table.getRowCount(); row++) {
            writer.writeStartElement("table", "table-row");
            // Each row carries a style name, including rows that hold no cells.
            writer.writeAttribute("table", "style-name", styles.rowStyleName(table.getRowRef(row)));
            for (int column = 0; column < table.getColumnCount(); column++) {
                // A position missing from the map is a plain cell, and an entry whose merged cell
                // is null lies inside a merge but is not its start.
                UnitConversion merge = cells.get(cellKey(column, row));
                if (merge != null && merge.getMergedCell() == null) {
                    // A covered cell still takes up its column, so later cells keep their
                    // positions, and it has no style or text.
                    writer.writeEmptyElement("table", "covered-table-cell");
                    continue;
                }
                Cell cell = table.getCellRef(column, row);
                writer.writeStartElement("table", "table-cell");
                // A position with no cell still gets a cell element, and its style name is taken
                // from Cell.NULL.
                writer.writeAttribute("table", "style-name", styles.cellStyleName(cell == null ? Cell.NULL : cell));
                if (merge != null) {
                    MergedCell mergedCell = merge.getMergedCell();
                    // Spans count the start cell as well: a merge from column 0 to end column 1
                    // gives 1 - 0 + 1 = 2.
                    writer.writeAttribute("table", "number-columns-spanned",
                            String.valueOf(mergedCell.getEndCell().getColumnIndex() - column + 1));
                    writer.writeAttribute("table", "number-rows-spanned",
                            String.valueOf(mergedCell.getEndCell().getRowIndex() - row + 1));
                }
                // Only cells with text get a string value type and a paragraph, so empty cells
                // write no text element.
                if (cell != null && cell.hasText()) {
                    writer.writeAttribute("office", "value-type", "string");
                    writer.writeStartElement("text", "p");
                    // Each run becomes its own span, so formatting can change inside one cell.
                    for (Run run : cell.getRuns()) {
                        writer.writeStartElement("text", "span");
                        writer.writeAttribute("text", "style-name", styles.textFormatStyleName(run.getTextFormat()));
                        writer.writeText(run.getText());
                        writer.writeEndElement();
                    }
                    writer.writeEndElement();
                }
                // Closes the table-cell, after its paragraph has been closed.
                writer.writeEndElement();
            }
            // Closes the table-row once every column has been written.
            writer.writeEndElement();
        }
    }
}
