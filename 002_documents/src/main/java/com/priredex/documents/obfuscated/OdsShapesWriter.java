/*
 * Writes the shapes part of an ODS page: each page's shapes go through one SvgShapeWriter set up
 * for ODS export, in the order page.getShapes returns them. An empty part still opens a
 * table:shapes element, and finishing hands the underlying XML writer to an XmlEndWriter.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.Shape;

import java.util.List;

import javax.xml.stream.XMLStreamException;

final class OdsShapesWriter extends PageXmlWriter
{
  private SvgShapeWriter shapeWriter;

  OdsShapesWriter(PartWriter containingWriter,
    DocumentContext documentContext, Document document)
  {
    super(containingWriter, documentContext, document);
    // Created once per writer and reused for every page.
    shapeWriter = new SvgShapeWriter(containingWriter, ExportType.ODS);
  }

  @Override
  final void finishPart() throws XMLStreamException
  {
    XmlEndWriter xmlEndWriter;
    xmlEndWriter = new XmlEndWriter(writerContext.writerHelper.writer);
    xmlEndWriter.write();
  }

  @Override
  final void writePageContent(Page page) throws XMLStreamException
  {
    List<Shape> shapes;
    shapes = page.getShapes();
    for (Shape shape : shapes)
    {
      shapeWriter.writeShape(shape);
    }
  }

  @Override
  final void writeEmptyPart() throws XMLStreamException
  {
    writerContext.writeStartElement("table", "shapes");
  }
}
