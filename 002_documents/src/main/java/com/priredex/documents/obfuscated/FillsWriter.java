/*
 * Writes the fills collection of a spreadsheet styles part: two fixed leading fills, then one fill
 * per remaining entry in the owner's fillFormats list, finishing with the end tag of the element
 * open on entry. Only SOLID fills get an fgColor child with a six-digit hex rgb value.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;

import java.util.List;

import javax.xml.stream.XMLStreamException;

final class FillsWriter implements XmlWritable
{
  private StylesPartWriter owner;

  FillsWriter(StylesPartWriter owner) throws XMLStreamException
  {
    this.owner = owner;
  }

  public final void write() throws XMLStreamException
  {
    // to fit specification
    owner.writerHelper.writeStartElement("fill");
    owner.writerHelper.writeAttributedElement("patternFill", "patternType",
      FillFormatType.NO_FILL.toExportValue(ExportType.XLSX));
    owner.writerHelper.writeEndElement();
    // to fit specification
    owner.writerHelper.writeStartElement("fill");
    owner.writerHelper.writeAttributedElement("patternFill", "patternType",
      "gray125");
    owner.writerHelper.writeEndElement();

    // write UF colors
    List<FillFormat> fills = owner.model.fillFormats;
    // Starts at 2 because the two fixed fills above take slots 0 and 1; with five formats, indices
    // 2 to 4 follow them, giving five fill elements so each fillId still matches its list
    // position.
    for (int i = 2; i < fills.size(); i++)
    {
      FillFormat format = fills.get(i);
      FillFormatType type = format.getType();
      String exportValue = type.toExportValue(ExportType.XLSX);
      owner.writerHelper.writeStartElement("fill");
      owner.writerHelper.writeStartElement("patternFill");
      owner.writerHelper.writeAttribute("patternType", exportValue);

      if (type == FillFormatType.SOLID)
      {
        owner.writerHelper.writeStartElement("fgColor");
        owner.writerHelper.writeAttribute("rgb",
          UnitFormatter.toHex6Color(format.getColor()));
        owner.writerHelper.writeEndElement();
      }
      owner.writerHelper.writeEndElement();
      owner.writerHelper.writeEndElement();
    }
    owner.writerHelper.writeEndElement();
  }
}
