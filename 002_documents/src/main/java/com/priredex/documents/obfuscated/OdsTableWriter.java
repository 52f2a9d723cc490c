/*
 * Produces the ODS content part for spreadsheets. writeBody first builds a TableStylesWriter and a
 * TableWriter sharing the writer helper, then defers to the base class; writeBodyContent registers
 * streaming handlers and writePage emits each page's table style. The handlers mark the span from
 * table:shapes to table:table-column as a cached context handed to SpreadsheetWriter, and attach
 * the spreadsheet writer and a no-op action to office:spreadsheet matchers. reset clears the
 * table-style caches before the base reset.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.PageVisibilityType;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

final class OdsTableWriter extends OdfContentWriter
{
  private TableStylesWriter tableStyles;

  private TableWriter tableWriter;

  OdsTableWriter()
  {
    super(ExportType.ODS);
  }

  @Override
  public final void writeBody(Document document)
    throws XMLStreamException, IOException
  {
    // Both are created before super.writeBody runs; tableStyles is assigned only here, so reset
    // depends on writeBody having run first.
    tableStyles = new TableStylesWriter(writerHelper, document);
    tableWriter = new TableWriter(writerHelper, tableStyles);
    super.writeBody(document);
  }

  @Override
  final void writeBodyContent(Document document) throws XMLStreamException
  {
    Condition odsSharedShapesCondition;
    Condition odsTableTableColumnCondition;
    SequenceMatcher cacheCondition;
    DocumentContext cacheContext;
    MatcherFactory matcherFactory;
    Condition odsOfficeSpreadsheetCondition;
    SpreadsheetWriter spreadsheetWriter;
    ActionPart postWorksheetsWriter;
    SequenceMatcher postWorksheetsCondition;
    ActionPart postSpreadsheetWriter;
    matcherFactory = MatcherFactory.forContext(writerHelper);
    odsSharedShapesCondition = matcherFactory.elementMatcher(new QualifiedName(
      "table", "shapes"));
    odsTableTableColumnCondition = matcherFactory.elementMatcher(new QualifiedName(
      "table", "table-column"));
    cacheCondition = new SequenceMatcher(odsSharedShapesCondition,
      odsTableTableColumnCondition);
    // The same SequenceMatcher is passed as both condition arguments, and the resulting context is
    // registered as a handler and also handed to SpreadsheetWriter.
    cacheContext = new DocumentContext(writerHelper.reader, cacheCondition,
      cacheCondition);
    addHandler(cacheContext);
    odsOfficeSpreadsheetCondition = matcherFactory.elementMatcher(new QualifiedName(
      "office", "spreadsheet"));
    spreadsheetWriter = new SpreadsheetWriter(writerHelper, document,
      cacheContext, tableWriter);
    // Start condition is Condition.FALSE and the end condition is the office:spreadsheet matcher;
    // the handler after it pairs a no-op action with a sequence of two office:spreadsheet
    // matchers.
    postWorksheetsWriter = new ActionPart(spreadsheetWriter,
      Condition.FALSE, odsOfficeSpreadsheetCondition);
    addHandler(postWorksheetsWriter);
    postWorksheetsCondition = new SequenceMatcher(odsOfficeSpreadsheetCondition,
      odsOfficeSpreadsheetCondition);
    postSpreadsheetWriter = new ActionPart(Action.NOOP,
      postWorksheetsCondition, postWorksheetsCondition);
    addHandler(postSpreadsheetWriter);
  }

  @Override
  final void writePage(Page page) throws XMLStreamException, IOException
  {
    writerHelper.writeStartElement("style", "style");
    writerHelper.writeAttribute("style", "name", pageName(page));
    writerHelper.writeAttribute("style", "family", "table");
    writerHelper.writeAttribute("style", "master-page-name", "Default");
    writerHelper.writeStartElement("style", "table-properties");

    boolean isActive = page.getVisibility() == PageVisibilityType.VISIBLE;

    // String.valueOf of the boolean gives "true" for VISIBLE pages and "false" for any other
    // visibility.
    writerHelper.writeAttribute("table", "display",
      String.valueOf(isActive));
    writerHelper.writeAttribute("style", "writing-mode", "lr-tb");

    writerHelper.writeEndElement();
    writerHelper.writeEndElement();

    // Called only after both start tags above have been closed.
    tableStyles.writeTableStyles(page);
  }

  @Override
  public final void reset() throws XMLStreamException, IOException
  {
    tableStyles.clearCaches();
    super.reset();
  }
}
