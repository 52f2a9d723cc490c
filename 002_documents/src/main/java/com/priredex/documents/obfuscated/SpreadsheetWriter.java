/*
 * Writes a document's pages as spreadsheet body content: one office:spreadsheet element holding a
 * table:table element per page. For each page, the shapes writer writes the page and finishes its
 * part first. Then runs of neighbouring columns with equal content are written as one table-column
 * with a repeat count. Merged ranges are then turned into a map keyed by cell position, which
 * TableWriter uses to write the rows.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.Column;
import com.priredex.documents.table.MergedCell;
import com.priredex.documents.table.Table;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

final class SpreadsheetWriter implements Action {
   private final Document document;
   private final PartWriter xmlWriter;
   private OdsShapesWriter pageWriter;
   private TableWriter tableContext;

   /**
    * The shapes writer is built here from the same part writer, context and document, so it writes
    * into the same output as this class.
    */
   SpreadsheetWriter(PartWriter xmlWriter, Document document, DocumentContext context, TableWriter tableContext) {
      this.xmlWriter = xmlWriter;
      this.document = document;
      this.tableContext = tableContext;
      this.pageWriter = new OdsShapesWriter(xmlWriter, context, document);
   }

   public final void run() throws XMLStreamException {
      this.xmlWriter.writeStartElement("office", "spreadsheet");
      for (Page page : this.document.getPages()) {

         try {
            this.writePage(page);
         } catch (FactoryConfigurationError | IOException e) {
            throw new XMLStreamException(e);
         }
      }

      this.xmlWriter.writeEndElement();
   }

   private void writePage(Page page) throws XMLStreamException, FactoryConfigurationError, IOException {
      this.xmlWriter.writeStartElement("table", "table");
      this.xmlWriter.writeAttribute("table", "name", page.getName());
      // The style name comes from OdsTableWriter.pageName, so it must match the name that the
      // style-writing code derives for the same page.
      this.xmlWriter.writeAttribute("table", "style-name", OdsTableWriter.pageName(page));
      this.pageWriter.writePage(page);
      this.pageWriter.finishPart();
      if (!page.getTable().isEmpty()) {
         Table table = page.getTable();
         if (!table.isEmpty()) {
            int columnCount = table.getColumnCount();
            // Column elements go to the table context's writer rather than to xmlWriter.
            PartWriter columnWriter = this.tableContext.writer;

            for(int col = 0; col < columnCount; ++col) {
               Column column = table.getColumnRef(col);
               // A missing column is treated as Column.NULL, so it takes part in runs like any
               // other column.
               if (column == null) {
                  column = Column.NULL;
               }

               // a run of equal columns is written once, by its first column
               if (col > 0) {
                  Column previous = table.getColumnRef(col - 1);
                  if (previous == null) {
                     previous = Column.NULL;
                  }

                  if (previous.equalsContent(column)) {
                     continue;
                  }
               }

               // runEnd defaults to the column count, so a run that reaches the last column ends
               // at the table's end.
               int runEnd = table.getColumnCount();
               for(int next = col + 1; next < table.getColumnCount(); ++next) {
                  Column nextColumn = table.getColumnRef(next);
                  if (nextColumn == null) {
                     nextColumn = Column.NULL;
                  }

                  if (!column.equalsContent(nextColumn)) {
                     runEnd = next;
                     break;
                  }
               }

               // For columns A, A, B, column 0 scans until next is 2, so repeated is 2. Column 1
               // is skipped as equal to its previous column. Column 2 gets runEnd 3, so repeated
               // is 1 and no repeat attribute is written.
               int repeated = runEnd - col;
               String styleName = this.tableContext.styles.columnStyleName(column);
               columnWriter.writeStartElement("table", "table-column");
               columnWriter.writeAttribute("table", "style-name", styleName);
               if (repeated > 1) {
                  columnWriter.writeAttribute("table", "number-columns-repeated", String.valueOf(repeated));
               }

               columnWriter.writeEndElement();
            }

            // Maps the cell key of each covered cell to a UnitConversion; only start cells carry
            // their MergedCell.
            Map<String, UnitConversion> cells = new HashMap<String, UnitConversion>();
            if (table.hasMergedCells()) {
               for (MergedCell mc : table.getMergedCells()) {
                  Cell start = mc.getStartCell();
                  int startCol = start.getColumnIndex();
                  int startRow = start.getRowIndex();
                  Cell end = mc.getEndCell();
                  int endCol = end.getColumnIndex();
                  int endRow = end.getRowIndex();

                  // every cell covered by the merge is marked, then the start cell carries the merge
                  for(int col = startCol; col <= endCol; ++col) {
                     for(int row = startRow; row <= endRow; ++row) {
                        cells.put(TableWriter.cellKey(col, row), new UnitConversion(null));
                     }
                  }

                  // This put must come after the loop, or the loop's null entry would replace the
                  // merge. A later merge that overlaps an earlier one overwrites its entries.
                  cells.put(TableWriter.cellKey(startCol, startRow), new UnitConversion(mc));
               }
            }

            this.tableContext.writeRows(table, cells);
         }
      }

      this.xmlWriter.writeEndElement();
   }

   /**
    * Flushes the character writer before writing raw bytes to the underlying stream, so buffered
    * XML lands first; null or empty data writes nothing.
    */
   private void writeBytes(byte[] data) throws XMLStreamException, IOException {
      if (data != null && data.length != 0) {
         WriterState helper = this.xmlWriter.writerHelper;
         helper.writer.flush();
         helper.stream.write(data);
      }

   }
}
