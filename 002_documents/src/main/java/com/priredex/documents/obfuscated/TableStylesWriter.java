/*
 * Produces ODS automatic style elements for a page's table and returns their names. Each kind of
 * style (row height, column width, cell style with borders, text format) keeps a list of values.
 * The first time a value is seen it is appended, its style element is written straight to
 * xmlWriter, and its name is a prefix plus its list index, so a repeated value gets the same name
 * and writes nothing. writeTableStyles registers the defaults first and then every column, row,
 * cell and run. clearCaches empties the lists so that numbering restarts at 0.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Page;
import com.priredex.documents.Run;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextFormat;
import com.priredex.documents.TextRotationType;
import com.priredex.documents.VerticalAlignmentType;
import com.priredex.documents.table.BorderStyle;
import com.priredex.documents.table.BorderStyleId;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.CellBorders;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.CellStyleId;
import com.priredex.documents.table.CellStyleManager;
import com.priredex.documents.table.Column;
import com.priredex.documents.table.DiagonalBorderType;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the styles of the tables' rows, columns, cells and runs, and gives each its name.
 */
final class TableStylesWriter {
  /**
   * Appended through StringBuilder.append(Object), which adds its string form, a single space.
   */
  private static final Object SPACE = " ";

  private final Document document;
  private final PartWriter xmlWriter;
  /**
   * Writes the text styles for textFormatStyleName.
   */
  private OdfStyleWriter styleWriter;

  /**
   * Index i here is the number in the name row_i. indexOf compares boxed Float values by equals,
   * so equal heights share one style.
   */
  private List<Float> rowHeights = new ArrayList<Float>();
  private List<Float> columnWidths = new ArrayList<Float>();
  /**
   * Pairs of a cell style id and an index into borders; the position of a key is the number in
   * cell_n.
   */
  private List<CellStyleKey> cellKeys = new ArrayList<CellStyleKey>();

  private List<TextFormat> textFormats = new ArrayList<TextFormat>();
  /**
   * Each equal CellBorders value is stored once, and its index is what the cell keys carry.
   */
  private List<CellBorders> borders = new ArrayList<CellBorders>();

  TableStylesWriter(PartWriter xmlWriter, Document document) {
    this.xmlWriter = xmlWriter;
    this.document = document;
    this.styleWriter = new OdfStyleWriter(xmlWriter, ExportType.ODS);
  }

  /**
   * Returns the index of an equal value already stored, or appends the value and returns the new
   * last index; a first value gets 0 and a later equal one gets 0 again.
   */
  private int borderIndex(CellBorders borders) {
    int index = this.borders.indexOf(borders);
    if (index < 0) {
      this.borders.add(borders);
      return this.borders.size() - 1;
    } else {
      return index;
    }
  }

  private void writeRowStyle(Row row, String styleName) throws XMLStreamException {
    float height = row.getHeight();
    // Row heights are in points and are converted to centimeters for row-height.
    double heightCm = Units.pointsToCm(height);

    xmlWriter.writeStartElement("style", "style");
    xmlWriter.writeAttribute("style", "name", styleName);
    xmlWriter.writeAttribute("style", "family", "table-row");
    xmlWriter.writeStartElement("style", "table-row-properties");
    xmlWriter.writeAttribute("style", "row-height", UnitFormatter.formatCentimeters(heightCm));
    xmlWriter.writeEndElement(); // close table-row-properties
    xmlWriter.writeEndElement(); // close style
  }

  private void writeColumnStyle(Column column, String styleName) throws XMLStreamException {
    float width = column.getWidth();
    double widthCm = Units.pointsToCm(width);

    xmlWriter.writeStartElement("style", "style");
    xmlWriter.writeAttribute("style", "name", styleName);
    xmlWriter.writeAttribute("style", "family", "table-column");
    xmlWriter.writeStartElement("style", "table-column-properties");
    xmlWriter.writeAttribute("style", "column-width", UnitFormatter.formatCentimeters(widthCm));
    xmlWriter.writeEndElement(); // close table-column-properties
    xmlWriter.writeEndElement(); // close style
  }

  /**
   * Trace with empty lists: heights 15, 20, 15 give row_0 (written), row_1 (written), then row_0
   * again with nothing written. A null row stands for the default row.
   */
  final String rowStyleName(Row row) throws XMLStreamException {
    // for default row
    if (row == null) {
      row = Row.NULL;
    }

    int index = rowHeights.indexOf(row.getHeight());

    if (index < 0) {
      rowHeights.add(row.getHeight());
      index = rowHeights.size() - 1;
      String name = "row_" + index;
      writeRowStyle(row, name);
      return name;
    }

    return "row_" + index;
  }

  /**
   * Same scheme as rowStyleName but keyed on width, with names col_n.
   */
  final String columnStyleName(Column column) throws XMLStreamException {
    // for default column
    if (column == null) {
      column = Column.NULL;
    }

    int index = columnWidths.indexOf(column.getWidth());

    if (index < 0) {
      columnWidths.add(column.getWidth());
      index = columnWidths.size() - 1;
      String name = "col_" + index;
      writeColumnStyle(column, name);
      return name;
    }

    return "col_" + index;
  }

  /**
   * indexOf relies on TextFormat.equals, so equal formats share one por_n style.
   */
  final String textFormatStyleName(TextFormat format) throws XMLStreamException {
    int index = textFormats.indexOf(format);

    if (index < 0) {
      textFormats.add(format);
      index = textFormats.size() - 1;
      String name = "por_" + index;
      styleWriter.writeTextStyle(format, name);
      return name;
    }

    return "por_" + index;
  }

  final String cellStyleName(Cell cell) throws XMLStreamException {
    CellStyleId styleId = cell.getStyleId();
    // Cells without borders are keyed on CellBorders.DEFAULT, so they share cell styles with one
    // another.
    CellBorders cellBorders = cell.hasBorders() ? cell.getBorders() : CellBorders.DEFAULT;

    // The borders are stored before the key is built, so writeCellStyle can always read them back
    // by key.borderIndex.
    int borderIdx = borderIndex(cellBorders);
    CellStyleKey key = new CellStyleKey(styleId, borderIdx);
    int index = cellKeys.indexOf(key);
    if (index < 0) {
      cellKeys.add(key);
      index = cellKeys.size() - 1;
      String name = "cell_" + index;
      writeCellStyle(key, name);
      return name;
    }

    return "cell_" + index;
  }

  /**
   * Writes cell style by given style identifier.
   *
   * @param key Cell style key.
   */
  private void writeCellStyle(CellStyleKey key, String styleName) throws XMLStreamException {
    CellStyleId styleId = key.styleId;
    CellStyleManager styleManager = document.getCellStyleManager();
    // The DEFAULT id goes to the manager's default style rather than being looked up.
    CellStyle cellStyle = (styleId != CellStyleId.DEFAULT) ? styleManager.getCellStyle(styleId) :
        styleManager.getDefaultCellStyle();

    xmlWriter.writeStartElement("style", "style");
    xmlWriter.writeAttribute("style", "name", styleName);
    xmlWriter.writeAttribute("style", "family", "table-cell");

    // <style:paragraph-properties>
    writeParagraphStyle(cellStyle);

    CellBorders borderStyle = borders.get(key.borderIndex);

    writeCellProperties(borderStyle, cellStyle);

    xmlWriter.writeEndElement(); // close style
  }

  /**
   * Writes every attribute on one table-cell-properties element: vertical alignment, zero padding
   * on all four sides, shrink-to-fit, wrapping, borders, background and rotation.
   */
  private void writeCellProperties(CellBorders borderStyle, CellStyle cellStyle) throws XMLStreamException {
    xmlWriter.writeStartElement("style", "table-cell-properties");

    // vertical align
    VerticalAlignmentType verticalAlignmentType = cellStyle.getVerticalAlignment();
    xmlWriter.writeAttribute("style", "vertical-align", verticalAlignmentType.getValueFor(ExportType.ODS));
    xmlWriter.writeAttribute("fo", "padding-top", UnitFormatter.formatCentimeters(0.0));
    xmlWriter.writeAttribute("fo", "padding-bottom", UnitFormatter.formatCentimeters(0.0));
    xmlWriter.writeAttribute("fo", "padding-left", UnitFormatter.formatCentimeters(0.0));
    xmlWriter.writeAttribute("fo", "padding-right", UnitFormatter.formatCentimeters(0.0));
    // shrink-to-fit is always written, as true or false.
    xmlWriter.writeAttribute("style", "shrink-to-fit", String.valueOf(cellStyle.isShrinkToFit()));
    if (cellStyle.isWrapText()) {
      xmlWriter.writeAttribute("fo", "wrap-option", "wrap");
    }

    // Sides with a null border id are skipped inside writeBorder.
    writeBorder("LEFT", borderStyle.getLeftBorder());
    writeBorder("RIGHT", borderStyle.getRightBorder());
    writeBorder("TOP", borderStyle.getTopBorder());
    writeBorder("BOTTOM", borderStyle.getBottomBorder());

    DiagonalBorderType diagonalType = borderStyle.getDiagonalBorderType();
    // A diagonal is written only when a type is set, and its side name is the type's string form.
    if (diagonalType != null) {
      writeBorder(diagonalType.toString(), borderStyle.getDiagonalBorder());
    }

    // fill format (background color)
    FillFormat fillFormat = cellStyle.getFillFormat();
    // Only solid fills produce a background color; other fill types write none.
    if (fillFormat.getType() == FillFormatType.SOLID) {
      xmlWriter.writeAttribute("fo", "background-color", UnitFormatter.toHexColor(fillFormat.getColor()));
    }

    // text rotation
    TextRotationType textRotationType = cellStyle.getTextRotationType();
    // VERTICAL maps to 90 and VERTICAL_270 to 270; any other non-default type writes 0.
    if (textRotationType != TextRotationType.DEFAULT) {
      String angle = "0";
      if (textRotationType == TextRotationType.VERTICAL) {
        angle = "90";
      } else if (textRotationType == TextRotationType.VERTICAL_270) {
        angle = "270";
      }
      xmlWriter.writeAttribute("style", "rotation-angle", angle);
    }

    xmlWriter.writeEndElement(); // close table-cell-properties
  }

  /**
   * Writes rotation angle (value, in degrees) if it's specified.
   *
   * @param cellStyle Cell style to export rotation property.
   */
  private void writeRotationAngle(CellStyle cellStyle) throws XMLStreamException {
    TextRotationType textRotationType = cellStyle.getTextRotationType();
    if (textRotationType != TextRotationType.DEFAULT) {
      String angle = "0";
      if (textRotationType == TextRotationType.VERTICAL) {
        angle = "90";
      } else if (textRotationType == TextRotationType.VERTICAL_270) {
        angle = "270";
      }
      xmlWriter.writeAttribute("style", "rotation-angle", angle);
    }
  }

  /**
   * Writes paragraph style properties.
   *
   * @param cellStyle Cell style to export horizontal alignment.
   */
  private void writeParagraphStyle(CellStyle cellStyle) throws XMLStreamException {
    // Only the horizontal text alignment is exported here, in its ODS name.
    xmlWriter.writeStartElement("style", "paragraph-properties");

    HorizontalAlignmentType horizontalAlignmentType = cellStyle.getHorizontalAlignment();
    xmlWriter.writeAttribute("fo", "text-align", horizontalAlignmentType.toExportName(ExportType.ODS));

    xmlWriter.writeEndElement(); // close paragraph-properties
  }

  private void writeBorder(String side, BorderStyleId borderStyleId) throws XMLStreamException {
    // A null border id writes nothing, which is how absent sides are skipped.
    if (borderStyleId == null) {
      return;
    }

    // a cross is written as both diagonals
    if (side.equalsIgnoreCase(DiagonalBorderType.DIAGONAL_CROSS.toString())) {
      writeBorder(DiagonalBorderType.DIAGONAL_DOWN.toString(), borderStyleId);
      side = DiagonalBorderType.DIAGONAL_UP.toString();
    }

    BorderStyle borderStyle = document.getBorderStyleManager().getBorderStyle(borderStyleId);
    // AttributeRewriter maps the side name to the ODS border attribute's prefix and local name.
    AttributeName borderAttribute = AttributeRewriter.borderAttribute(side, ExportType.ODS);
    xmlWriter.writeAttribute(borderAttribute.prefix, borderAttribute.localName, strokeValue(borderStyle.getFormat()));
  }

  /**
   * Builds the value as width in cm, a space, a line keyword and a space, then the hex color; a
   * SOLID stroke gives the width in cm, then solid, then the color. Any type other than NO_LINE,
   * SOLID or DOT is written as dashed.
   */
  private static String strokeValue(StrokeFormat stroke) {
    StringBuilder buf = new StringBuilder();

    buf.append(UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth())));
    buf.append(SPACE);

    StrokeFormatType type = stroke.getType();
    if (type == StrokeFormatType.NO_LINE) {
      buf.append("none");
    } else if (type == StrokeFormatType.SOLID) {
      buf.append("solid");
    } else if (type == StrokeFormatType.DOT) {
      buf.append("dotted");
    } else {
      buf.append("dashed");
    }

    buf.append(SPACE);
    buf.append(UnitFormatter.toHexColor(stroke.getColor()));

    return buf.toString();
  }


  final void writeTableStyles(Page page) throws XMLStreamException {
    Table table = page.getTable();
    // An empty table registers nothing, not even the defaults.
    if (table.isEmpty()) {
      // add nothing to document
      return;
    }

    // write default styles first
    columnStyleName(Column.NULL);
    rowStyleName(Row.NULL);
    cellStyleName(Cell.NULL);
    textFormatStyleName(TextFormat.DEFAULT);

    // register column styles
    List<Column> columns = table.getColumns();
    for (Column column : columns) {
      columnStyleName(column);
    }

    // register cell, row, text formats styles
    for (Row row : table.getRows()) {
      rowStyleName(row);
      for (Cell cell : row.getCells()) {
        // Null cells in a row are skipped.
        if (cell == null) {
          continue;
        }
        cellStyleName(cell);
        for (Run run : cell.getRuns()) {
          textFormatStyleName(run.getTextFormat());
        }
      }
    }
  }

  /**
   * Clear all caches.
   */
  final void clearCaches() {
    // Afterwards the names restart at 0 and every value's style element is written again the next
    // time it is seen.
    rowHeights.clear();
    columnWidths.clear();
    borders.clear();
    cellKeys.clear();
    textFormats.clear();
  }
}
