/*
 * Writes the cellXfs entries of a spreadsheet styles part, one xf element per CellFormatKey in the
 * owner's model. Each entry resolves its cell style through the document's CellStyleManager,
 * points at fill and border entries by index, and nests an alignment element carrying the style's
 * horizontal and vertical alignment, shrink, wrap and rotation settings.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.TextRotationType;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.CellStyleId;
import com.priredex.documents.table.CellStyleManager;

import javax.xml.stream.XMLStreamException;

final class CellXfsWriter implements XmlWritable
{
  private Document document;

  private StylesPartWriter owner;

  CellXfsWriter(StylesPartWriter owner, Document document)
    throws XMLStreamException
  {
    this.owner = owner;
    this.document = document;
  }

  public final void write() throws XMLStreamException
  {
    // write XF's
    for (CellFormatKey xf : owner.model.cellFormats)
    {
      CellStyle cellStyle;
      CellStyleId cellStyleId;
      CellStyleManager cellStyleManager;
      cellStyleId = xf.styleId;

      cellStyleManager = document.getCellStyleManager();
      // The DEFAULT id is answered by getDefaultCellStyle rather than by a lookup by id.
      if (cellStyleId != CellStyleId.DEFAULT)
      {
        cellStyle = cellStyleManager.getCellStyle(cellStyleId);
      }
      else
      {
        cellStyle = cellStyleManager.getDefaultCellStyle();
      }

      owner.writerHelper.writeStartElement("xf");
      // to fit specification
      owner.writerHelper.writeAttribute("numFmtId", "0");
      // to fit specification
      owner.writerHelper.writeAttribute("fontId", "0");
      // fillId and borderId are positions in the fills and borders lists that FillsWriter and
      // BordersWriter write from the same model.
      owner.writerHelper.writeAttribute("fillId",
        String.valueOf(xf.fillId));
      owner.writerHelper.writeAttribute("borderId",
        String.valueOf(xf.borderId));
      // write fill
      owner.writerHelper.writeAttribute("applyFill", "1");
      // write border
      owner.writerHelper.writeAttribute("applyBorder", "1");
      // write alignment
      owner.writerHelper.writeAttribute("applyAlignment", "1");
      // All alignment attributes, including the rotation written by writeTextRotation, have to be
      // written before this element is closed, since attributes can only follow an open start tag.
      owner.writerHelper.writeStartElement("alignment");

      owner.writerHelper.writeAttribute("horizontal", cellStyle.getHorizontalAlignment().toDefaultName());
      owner.writerHelper.writeAttribute("vertical", cellStyle.getVerticalAlignment().toStringXlsxCells());

      owner.writerHelper.writeAttribute("shrinkToFit", cellStyle.isShrinkToFit() ? "1" : "0");
      owner.writerHelper.writeAttribute("wrapText", cellStyle.isWrapText() ? "1" : "0");

      // Called while alignment is still open, so the textRotation attribute lands on alignment.
      writeTextRotation(cellStyle);

      owner.writerHelper.writeEndElement();

      owner.writerHelper.writeEndElement();
    }

    // Closes the element that was open on entry; the start and end tags inside the loop are
    // balanced.
    owner.writerHelper.writeEndElement();
  }

  private void writeTextRotation(CellStyle cellStyle)
    throws XMLStreamException
  {
    TextRotationType textRotationType;
    textRotationType = cellStyle.getTextRotationType();
    // DEFAULT rotation writes no textRotation attribute at all; any other type not handled below
    // is written as "0".
    if (textRotationType == TextRotationType.DEFAULT)
    {
      return;
    }

    String rotation;
    rotation = "0";
    if (textRotationType == TextRotationType.VERTICAL)
    {
      rotation = "90";
    }
    else if (textRotationType == TextRotationType.VERTICAL_270)
    {
      rotation = "180";
    }

    owner.writerHelper.writeAttribute("textRotation", rotation);
  }
}
