/*
 * Rewrites the xl/styles.xml part of a spreadsheet package from template XML. writeEntry keeps the
 * zip stream and reads the whole template into a buffer; writeStartDocument reopens that buffer as
 * input against the zip; writeContent registers handlers and runs process, after which the buffer
 * is dropped. Fills, borders and cellXfs each get an ElementTracker that sets the count attribute
 * to the model's list size and fills the element through FillsWriter, BordersWriter or
 * CellXfsWriter, which reach back into model, writerHelper and writeDiagonalBorder here. Because
 * one model feeds all three, list positions serve as fillId and borderId.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.table.CellBorders;
import com.priredex.documents.table.DiagonalBorderType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

final class StylesPartWriter extends AbstractDocumentWriter
{
  private static final String STYLES_PATH = "xl/styles.xml";

  private static final int FIRST_FILL_INDEX = 2;

  // xml elements
  private static final String XF_ELEMENT = "xf";

  // xml attributes
  private static final String COUNT_ATTRIBUTE = "count";

  // collection element names
  private static String FILLS_NAME = "fills";

  private static String BORDERS_NAME = "borders";

  private static String CELL_XFS_NAME = "cellXfs";

  /**
   * Shared with the three collection writers, which read fillFormats, borders and cellFormats from
   * it directly.
   */
  StyleRegistry model;

  private ZipOutputStream zip;

  /**
   * Holds the full template bytes from writeEntry until the end of writeContent;
   * writeStartDocument builds its input from it, so it needs writeEntry to have run.
   */
  private byte[] buffer;

  StylesPartWriter(StyleRegistry model)
  {
    this.model = model;
  }

  public final String getPartName()
  {
    return STYLES_PATH;
  }

  public final String getPartPath()
  {
    return STYLES_PATH;
  }

  @Override
  public final boolean isRequired()
  {
    return true;
  }

  /**
   * Does nothing; output for this part comes from writeEntry and writeContent instead.
   */
  @Override
  public final void writeBody(
    Document document) throws XMLStreamException, IOException
  {}

  @Override
  public final void writeEntry(InputStream textReader,
    ZipOutputStream zipOutputStream, Document document)
      throws XMLStreamException, IOException
  {
    // Nothing is written here; the stream and the bytes are only kept for writeStartDocument.
    zip = zipOutputStream;
    try
    {
      buffer = StreamUtils.readAll(textReader);
    }
    catch (IOException e)
    {
      // Read failures are rethrown wrapped in an XMLStreamException.
      throw new XMLStreamException(e);
    }
  }

  final void writeContent(Document document)
    throws XMLStreamException, IOException
  {
    // write collections information
    XmlWritable contentWriter;
    contentWriter = new FillsWriter(this);
    // Each count comes from the model list size at this point, e.g. three borders give count="3".
    writeCollection(FILLS_NAME, model.fillFormats.size(), contentWriter);
    contentWriter = new BordersWriter(this, document);
    writeCollection(BORDERS_NAME, model.borders.size(), contentWriter);
    contentWriter = new CellXfsWriter(this, document);
    writeCollection(CELL_XFS_NAME, model.cellFormats.size(), contentWriter);

    MatcherFactory matcherFactory;
    Condition fillCondition;
    SequenceMatcher sequenceMatcher;
    ActionPart actionPart;
    matcherFactory = MatcherFactory.forContext(this.writerHelper);
    // The next three handlers pair Action.NOOP with matchers for fill, border and the xf elements
    // inside cellXfs, registered after the collection trackers.
    fillCondition = matcherFactory.elementMatcher(new QualifiedName("fill"));
    sequenceMatcher = new SequenceMatcher(fillCondition, fillCondition);
    actionPart = new ActionPart(Action.NOOP, sequenceMatcher, sequenceMatcher);
    addHandler(actionPart);

    Condition borderCondition;
    borderCondition = matcherFactory.elementMatcher(new QualifiedName("border"));
    sequenceMatcher = new SequenceMatcher(borderCondition, borderCondition);
    actionPart = new ActionPart(Action.NOOP, sequenceMatcher, sequenceMatcher);
    addHandler(actionPart);

    Condition xfCondition;
    Condition cellXfsCondition;
    PairedMatcher pairedMatcher;
    Condition startCondition;
    Condition endCondition;
    xfCondition = matcherFactory.elementMatcher(new QualifiedName(XF_ELEMENT));
    cellXfsCondition = matcherFactory.elementMatcher(new QualifiedName(
      CELL_XFS_NAME));
    pairedMatcher = new PairedMatcher(cellXfsCondition, xfCondition);

    startCondition = pairedMatcher.startRange();
    endCondition = pairedMatcher.endRange();
    actionPart = new ActionPart(Action.NOOP, startCondition, endCondition);
    addHandler(actionPart);
    // All handlers are registered before process runs; the buffer is released afterwards, so a
    // later writeStartDocument needs a new writeEntry first, since a null buffer cannot back a
    // ByteArrayInputStream.
    super.process();
    buffer = null;
  }

  private void writeCollection(String collectionName, int collectionSize,
    XmlWritable contentWriter)
  {
    AttributeRewriter rewriter;
    AttributeName countName;
    MatcherFactory matcherFactory;
    Condition countCondition;
    ElementTracker collectionTracker;
    rewriter = new AttributeRewriter(writerHelper.reader, writerHelper.getWriter());
    countName = new AttributeName(COUNT_ATTRIBUTE);
    // The count value is fixed when the handler is built, so the model lists must not change
    // between this call and processing.
    rewriter.addAttribute(new XmlAttribute(countName, String.valueOf(collectionSize)));

    matcherFactory = MatcherFactory.forContext(writerHelper);
    countCondition = matcherFactory.elementMatcher(new QualifiedName(collectionName));
    collectionTracker = new ElementTracker(writerHelper, countCondition);
    collectionTracker.rewriter = rewriter;
    collectionTracker.content = contentWriter;

    addHandler(collectionTracker);
  }

  private XmlWritable newCellXfsWriter(Document document)
    throws XMLStreamException
  {
    return new CellXfsWriter(this, document);
  }

  private XmlWritable newBordersWriter(Document document)
    throws XMLStreamException
  {
    return new BordersWriter(this, document);
  }

  private XmlWritable newFillsWriter() throws XMLStreamException
  {
    return new FillsWriter(this);
  }

  // the two fills every styles part starts with
  protected final void writeDefaultFills() throws XMLStreamException
  {
    writerHelper.writeStartElement("fill");
    writerHelper.writeAttributedElement("patternFill", "patternType",
      FillFormatType.NO_FILL.toExportValue(ExportType.XLSX));
    writerHelper.writeEndElement();
    writerHelper.writeStartElement("fill");
    writerHelper.writeAttributedElement("patternFill", "patternType", "gray125");
    writerHelper.writeEndElement();
  }

  final void writeStartDocument()
    throws XMLStreamException, FactoryConfigurationError, IOException
  {
    InputStream inputStream = new ByteArrayInputStream(buffer);
    super.open(inputStream, zip);
  }

  final void writeEndDocument() throws XMLStreamException, IOException
  {
    super.reset();
  }

  /**
   * Writes attributes only, so it must run while a border start tag is still open with no child
   * yet; a null type writes nothing and DIAGONAL_CROSS sets both flags.
   */
  void writeDiagonalBorder(CellBorders border)
    throws XMLStreamException
  {
    DiagonalBorderType diagonalBorderType;
    diagonalBorderType = border.getDiagonalBorderType();
    if (diagonalBorderType == null)
    {
      return;
    }

    switch (diagonalBorderType)
    {
      case DIAGONAL_DOWN:
        writerHelper.writeAttribute("diagonalDown", "1");
        break;
      case DIAGONAL_UP:
        writerHelper.writeAttribute("diagonalUp", "1");
        break;
      case DIAGONAL_CROSS:
        writerHelper.writeAttribute("diagonalDown", "1");
        writerHelper.writeAttribute("diagonalUp", "1");
        break;
      default:
        break;
    }
  }
}
