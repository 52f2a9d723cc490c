/*
 * Builds rectangles with no line and no fill that are marked protected and hold centered, bold,
 * red 26-point text, one paragraph per label. Without a table they are laid out over the page
 * size, and with one over the table's total size. A small area gets one shape covering its middle
 * half. A larger area gets a grid of 450×800 cells from addGridShapes, spaced 100 apart across and
 * 50 down.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.PageSize;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextBox;
import com.priredex.documents.TextFormat;
import com.priredex.documents.VerticalAlignmentType;
import com.priredex.documents.table.Column;
import com.priredex.documents.table.Row;
import com.priredex.documents.table.Table;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ShapeFactory
{
  private static final int GRID_MARGIN_X = 100;
  private static final int GRID_MARGIN_Y = 50;
  private static final int GRID_CELL_WIDTH = 450;
  private static final int GRID_CELL_HEIGHT = 800;

  private ShapeFactory()
  {
  }

  public static final List<Shape>  createShapes(PageSize pageSize, Table table, String... strings)
  {
    ArrayList<Shape> shapes = new ArrayList<Shape>();

    // The page size is in points. A page under 550 wide or 850 tall is too small for one full grid
    // cell plus margin.
    if (table == null) {
      Dimension dimension = pageSize.getSizePt();
      double width = dimension.getWidth();
      double height = dimension.getHeight();
      // For a 400×600 page, the units are 100 and 150, which gives one shape at (100, 150) sized
      // 200×300.
      if ((width < 550.0D) || (height < 850.0D)) {
        double wUnit = width / 4.0D;
        double hUnit = height / 4.0D;
        shapes.add(createTextShape(wUnit, hUnit, wUnit * 2.0D, hUnit * 2.0D, strings));
      }
      else {
        addGridShapes(shapes, width, height, strings);
      }
    } else {
      // A table's size is the sum of its row heights and column widths. Counted rows or columns
      // that have no entry get the size of Row.NULL or Column.NULL.
      double height = 0.0D;
      int rowCount = table.getRowCount();
      Collection<Row> rows = table.getRows();
      for (Row row : rows) {
        height += row.getHeight();
      }
      // Rows without an entry use the default row height.
      height += (rowCount - rows.size()) * Row.NULL.getHeight();

      double width = 0.0D;
      int columnCount = table.getColumnCount();
      List<Column> cols = table.getColumns();
      for (Column column : cols) {
        width += column.getWidth();
      }
      width += (columnCount - cols.size()) * Column.NULL.getWidth();

      addGridShapes(shapes, width, height, strings);
    }

    return shapes;
  }

  /**
   * Columns are floor((width − 100) / 550), and rows floor((height − 50) / 850), with at least one
   * of each. A width of 1200 gives 2 columns at x 100 and 650. A height of 1800 gives 2 rows at y
   * 50 and 900.
   */
  public static final void addGridShapes(List<Shape> shapes, double width, double height, String... strings) {
    int cols = (int)((width - 100.0D) / 550.0D);
    int rows = (int)((height - 50.0D) / 850.0D);
    if (cols <= 0) cols = 1;
    if (rows <= 0) rows = 1;

    for (int i = 0; i < cols; i++) {
      double x = (i + 1) * 100 + i * 450;
      for (int j = 0; j < rows; j++) {
        double y = (j + 1) * 50 + j * 800;
        shapes.add(createTextShape(x, y, 450.0D, 800.0D, strings));
      }
    }
  }

  /**
   * Text does not wrap and is centered vertically. Labels become paragraphs in the order given,
   * and no labels leave the text box empty.
   */
  public static final Shape createTextShape(double leftPt, double topPt, double widthPt, double heightPt, String... labels)
  {
    Shape target = Shape.createRectangle();
    target.getBounds().setRect(leftPt, topPt, widthPt, heightPt);
    target.getStrokeFormat().setType(StrokeFormatType.NO_LINE);
    target.getFillFormat().setType(FillFormatType.NO_FILL);
    target.setProtected(true);

    TextBox textBox = target.getTextBox();
    textBox.setWrapText(false);
    textBox.setVerticalAlignment(VerticalAlignmentType.CENTER);
    String[] arrayOfString = labels;int j = labels.length; for (int i = 0; i < j; i++) { String label = arrayOfString[i];

      Paragraph p = createParagraph(label);
      textBox.addParagraph(p);
    }
    return target;
  }

  /**
   * Each label becomes a single run in a centered paragraph.
   */
  private static final Paragraph createParagraph(String label) {
    Paragraph p;
    (p = new Paragraph()).setHorizontalAlignment(HorizontalAlignmentType.CENTER);
    Run run; TextFormat format; (format = (run = new Run(label)).getTextFormat()).setSize((short)26);
    format.setBold(true);
    format.setColor(Color.RED);
    p.addRun(run);
    return p;
  }
}
