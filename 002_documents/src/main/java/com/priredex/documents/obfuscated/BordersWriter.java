/*
 * Writes the border entries of a spreadsheet styles part: for each CellBorders in the owner's
 * model it emits one border element with its diagonal flags, then the four sides and, when a
 * diagonal type is set, a diagonal side. Border style ids are resolved through the document's
 * BorderStyleManager, and all output goes through the owning StylesPartWriter's writerHelper.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.table.BorderStyle;
import com.priredex.documents.table.BorderStyleId;
import com.priredex.documents.table.BorderStyleManager;
import com.priredex.documents.table.CellBorders;
import com.priredex.documents.table.DiagonalBorderType;

import javax.xml.stream.XMLStreamException;

final class BordersWriter implements XmlWritable
{
  private Document document;

  private StylesPartWriter owner;

  BordersWriter(StylesPartWriter owner, Document document)
    throws XMLStreamException
  {
    this.owner = owner;
    this.document = document;
  }

  public final void write() throws XMLStreamException
  {
    // Each border's position in model.borders is the index that xf entries use as borderId, so
    // writing in list order keeps those indices valid.
    for (CellBorders cellBorder : owner.model.borders)
    {
      owner.writerHelper.writeStartElement("border");
      // Diagonal flags are attributes of the border element, so they have to be written right
      // after its start tag and before any side child element.
      owner.writeDiagonalBorder(cellBorder);

      BorderStyleManager borderStyleManager;
      borderStyleManager = document.getBorderStyleManager();
      // Sides follow the fixed order left, right, top, bottom, then diagonal, which is the child
      // order the SpreadsheetML border element expects.
      writeBorderSide(borderStyleManager, cellBorder.getLeftBorder(),
        "LEFT");
      writeBorderSide(borderStyleManager, cellBorder.getRightBorder(),
        "RIGHT");
      writeBorderSide(borderStyleManager, cellBorder.getTopBorder(),
        "TOP");
      writeBorderSide(borderStyleManager, cellBorder.getBottomBorder(),
        "BOTTOM");

      DiagonalBorderType diagonalBorderType;
      diagonalBorderType = cellBorder.getDiagonalBorderType();
      if (diagonalBorderType != null)
      {
        writeBorderSide(borderStyleManager,
          cellBorder.getDiagonalBorder(), diagonalBorderType.toString());
      }

      owner.writerHelper.writeEndElement();
    }

    // This end tag has no matching start tag in this method; it closes the element that was
    // already open when write was called.
    owner.writerHelper.writeEndElement();
  }

  private void writeBorderSide(BorderStyleManager manager,
    BorderStyleId xlsxStyle, String sideName) throws XMLStreamException
  {
    BorderStyle borderStyle;
    StrokeFormat format;
    AttributeName sideElem = AttributeRewriter.borderAttribute(sideName,
      ExportType.XLSX);
    owner.writerHelper.writeStartElement(sideElem.localName);

    // A side with no style id falls back to BorderStyle.DEFAULT instead of asking the manager.
    borderStyle = BorderStyle.DEFAULT;
    if (xlsxStyle != null)
    {
      borderStyle = manager.getBorderStyle(xlsxStyle);
    }

    format = borderStyle.getFormat();

    StrokeFormatType type = format.getType();
    // A NO_LINE stroke still produces an empty side element, just without a style attribute or a
    // color child.
    if (type != StrokeFormatType.NO_LINE)
    {
      owner.writerHelper.writeAttribute("style",
        type.getCellBorderStyle(ExportType.XLSX));

      owner.writerHelper.writeStartElement("color");
      owner.writerHelper.writeAttribute("rgb",
        UnitFormatter.toHex6Color(format.getColor()));

      owner.writerHelper.writeEndElement();
    }

    owner.writerHelper.writeEndElement();
  }
}
