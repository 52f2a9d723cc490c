/*
 * Writes one worksheet Relationship per document page, with an Id from RelationIdGenerator for the
 * page index and a Target built from the page number.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;

import java.util.List;

import javax.xml.stream.XMLStreamException;

final class WorksheetRelsWriter implements Action
{
  private Document document;

  private WorkbookRelsPartWriter owner;

  WorksheetRelsWriter(WorkbookRelsPartWriter owner, Document document)
    throws XMLStreamException
  {
    this.owner = owner;
    this.document = document;
  }

  public final void run() throws XMLStreamException
  {
    List<Page> pages;
    pages = document.getPages();
    for (Page page : pages)
    {
      owner.writerHelper.writeStartElement("Relationship");
      owner.writerHelper.writeAttribute("Id",
        RelationIdGenerator.getInstance().relationId(page.getPageIndex()));
      owner.writerHelper.writeAttribute("Type",
        "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");
      // Example: page number 3 gives the Target worksheets/sheet3.xml; the Id must match the r:id
      // that SheetsWriter writes for the same page index.
      owner.writerHelper.writeAttribute("Target",
        "worksheets/sheet" + page.getNumber() + ".xml");
      owner.writerHelper.writeEndElement();
    }
  }
}
