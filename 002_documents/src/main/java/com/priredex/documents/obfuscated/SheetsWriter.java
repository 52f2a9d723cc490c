/*
 * Writes one sheet element per document page into the workbook part, giving its name, a sheetId
 * from the page number, an optional state for non-visible pages, and an r:id relation id.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.PageVisibilityType;

import java.util.List;

import javax.xml.stream.XMLStreamException;

final class SheetsWriter implements Action
{
  private Document document;

  private WorkbookPartWriter owner;

  SheetsWriter(WorkbookPartWriter owner, Document document)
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
      owner.writerHelper.writeStartElement("sheet");
      owner.writerHelper.writeAttribute("name", page.getName());
      PageVisibilityType visibilityType = page.getVisibility();
      // Visible sheets omit the state attribute entirely.
      if (visibilityType != PageVisibilityType.VISIBLE)
      {
        owner.writerHelper.writeAttribute("state",
          visibilityType.toExportValue(ExportType.XLSX));
      }
      owner.writerHelper.writeAttribute("sheetId",
        String.valueOf(page.getNumber()));
      // The relation id comes from the same generator and page index that WorksheetRelsWriter
      // uses, which ties each sheet to its relationship entry.
      owner.writerHelper.writeAttribute("r", "id",
        RelationIdGenerator.getInstance().relationId(page.getPageIndex()));
      owner.writerHelper.writeEndElement();
    }
  }
}
