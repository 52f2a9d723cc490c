/*
 * Streams the workbook relationships part, adding worksheet relationships through a
 * WorksheetRelsWriter action. Its ActionPart has Condition.FALSE as start condition and the
 * Relationships element as end condition, and is registered before super.process runs over the
 * template.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

final class WorkbookRelsPartWriter extends AbstractDocumentWriter
{
  private static final String RELS_PATH = "xl/_rels/workbook.xml.rels";

  private static final String WORKSHEET_REL_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet";

  @Override
  public final void writeBody(Document document)
    throws XMLStreamException, IOException
  {
    MatcherFactory matcherFactory;
    Condition relationshipsCondition;
    ActionPart postWorksheetsWriter;
    Action action;
    matcherFactory = MatcherFactory.forContext(writerHelper);
    relationshipsCondition = matcherFactory.elementMatcher(new QualifiedName(
      "Relationships"));
    action = newRelationshipsWriter(document);
    // Same FALSE-start, element-end pattern as the spreadsheet handler in OdsTableWriter.
    postWorksheetsWriter = new ActionPart(action,
      Condition.FALSE, relationshipsCondition);
    addHandler(postWorksheetsWriter);
    super.process();
  }

  public final String getPartName()
  {
    return RELS_PATH;
  }

  private Action newRelationshipsWriter(Document document)
    throws XMLStreamException
  {
    return new WorksheetRelsWriter(this, document);
  }

  public final String getPartPath()
  {
    return RELS_PATH;
  }
}
