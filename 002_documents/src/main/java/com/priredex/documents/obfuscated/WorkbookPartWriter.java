/*
 * Streams the workbook part xl/workbook.xml from its template, registering one ActionPart whose
 * start and end ranges come from a PairedAdjustmentMatcher over the sheets and sheet elements, and
 * whose action is a SheetsWriter that writes one sheet per page. process then runs over the stream
 * with that handler in place.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

final class WorkbookPartWriter extends AbstractDocumentWriter
{
  private static final String WORKBOOK_PATH = "xl/workbook.xml";

  @Override
  public final void writeBody(Document document)
    throws XMLStreamException, IOException
  {
    PairedAdjustmentMatcher pairedSheetsCondition;
    Condition sheetsCondition;
    Condition sheetCondition;
    Action action;
    // get condition for opening and closing element
    MatcherFactory matcherFactory = MatcherFactory.forContext(writerHelper);
    sheetsCondition = matcherFactory.elementMatcher(new QualifiedName("sheets"));
    sheetCondition = matcherFactory.elementMatcher(new QualifiedName("sheet"));
    pairedSheetsCondition = new PairedAdjustmentMatcher(sheetsCondition,
      sheetCondition);
    action = newSheetsWriter(document);
    ActionPart postSheetsWriter;
    postSheetsWriter = new ActionPart(action,
      pairedSheetsCondition.startRange(), pairedSheetsCondition.endRange());
    // Registered before super.process so the handler is in place during processing.
    addHandler(postSheetsWriter);

    super.process();
  }

  private Action newSheetsWriter(Document document) throws XMLStreamException
  {
    return new SheetsWriter(this, document);
  }

  public final String getPartName()
  {
    return WORKBOOK_PATH;
  }

  public final String getPartPath()
  {
    return WORKBOOK_PATH;
  }
}
