/*
 * Serializes a Shape into a DrawingML "sp" element through a StAX-style PartWriter, varying some
 * output between XLSX and PPTX export. writePresetGeometry is the entry point. It writes the
 * non-visual properties (id, name, optional click hyperlink, lock flags), hands the shape
 * properties to the inherited writeShape, and, when the shape has text, writes a txBody with body
 * properties followed by each paragraph and its runs. The private helpers produce the same pieces
 * of markup one element at a time, and writeHyperlink serves both shape and run links. Correct
 * nesting depends on each writeStartElement being matched in order by one writeEndElement, and on
 * attributes being written before any child.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.HyperlinkType;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.TextBox;
import com.priredex.documents.TextFormat;
import com.priredex.documents.TextRotationType;

import javax.xml.stream.XMLStreamException;

/**
 * The writer, prefix and exportType fields come from DrawingShapeWriter; prefix is the namespace
 * prefix used for the shape-level elements, while text elements always use "a".
 */
final class ShapeXmlWriter extends DrawingShapeWriter {

    /**
     * Passes the part writer and export target to the base class; this class keeps no state of its
     * own.
     */
    ShapeXmlWriter(PartWriter writer, ExportType exportType) {
        super(writer, exportType);
    }

    /**
     * Writes one complete sp element and closes it before returning, so it can be called once per
     * shape in the same drawing.
     */
    final void writePresetGeometry(Shape shape) throws XMLStreamException {
        writer.writeStartElement(prefix, "sp");

        // In XLSX output the empty macro and textlink attributes are written right after sp is
        // opened, because StAX attributes cannot follow child content.
        if (exportType == ExportType.XLSX) {
            writer.writeAttribute("macro", "");
            writer.writeAttribute("textlink", "");
        }

        {
            // Non-visual shape properties
            writer.writeStartElement(prefix, "nvSpPr");

            {
                // Non-visual drawing properties
                writer.writeStartElement(prefix, "cNvPr");
                // The serial number is written as its decimal string, and the name is written
                // unchanged.
                writer.writeAttribute("id", String.valueOf(shape.getSerialNumber()));
                writer.writeAttribute("name", shape.getName());

                // The shape hyperlink becomes a child of cNvPr, so it must come after both
                // attributes.
                if (shape.hasHyperlink()) {
                    writeHyperlink(shape.getHyperlink());
                }
                writer.writeEndElement();
            }
            // cNvSpPr is always written; it is empty unless the shape is protected.
            writer.writeStartElement(prefix, "cNvSpPr");
            {
                // Non-visual shape drawing properties

                if (shape.isProtected()) {
                    // A protected shape gets every lock flag set to 1: shape-type change,
                    // selection, rotation, moving and grouping.
                    writer.writeStartElement("a", "spLocks");
                    writer.writeAttribute("noChangeShapeType", String.valueOf(1));
                    writer.writeAttribute("noSelect", String.valueOf(1));
                    writer.writeAttribute("noRot", String.valueOf(1));
                    writer.writeAttribute("noMove", String.valueOf(1));
                    writer.writeAttribute("noGrp", String.valueOf(1));
                    writer.writeEndElement();
                }
                writer.writeEndElement();
            }

            // Only PPTX adds the empty nvPr element; XLSX output leaves nvSpPr after cNvSpPr.
            if (exportType == ExportType.PPTX) {
                writer.writeEmptyElement(prefix, "nvPr");
            }

            // Closes nvSpPr, so the output of writeShape becomes its sibling inside sp.
            writer.writeEndElement();
        }
        // Shape properties

        writeShape(shape);

        // A shape without text content gets no txBody, so sp closes right after the shape
        // properties.
        if (shape.hasTextContent()) {
            {
                writer.writeStartElement(prefix, "txBody");
                TextBox textBox = shape.getTextBox();

                {
                    // body properties
                    writer.writeStartElement("a", "bodyPr");

                    // Only a disabled wrap is written, as wrap="none"; otherwise the attribute is
                    // left out.
                    if (!textBox.isWrapText()) {
                        writer.writeAttribute("wrap", "none");
                    }
                    // A DEFAULT rotation leaves out vert, and any other value is mapped to its
                    // name for the current export type.
                    if (textBox.getTextRotationType() != TextRotationType.DEFAULT) {
                        writer.writeAttribute("vert", textBox.getTextRotationType().getValueFor(exportType));
                    }

                    // Anchor and the four insets are always written, with the margins exactly as
                    // the TextBox returns them and no unit conversion here.
                    writer.writeAttribute("anchor", textBox.getVerticalAlignment().getValueFor(exportType));
                    writer.writeAttribute("lIns", String.valueOf(textBox.getLeftMargin()));
                    writer.writeAttribute("tIns", String.valueOf(textBox.getTopMargin()));
                    writer.writeAttribute("rIns", String.valueOf(textBox.getRightMargin()));
                    writer.writeAttribute("bIns", String.valueOf(textBox.getBottomMargin()));

                    // spAutoFit is a child of bodyPr, so it must come after all the bodyPr
                    // attributes.
                    if (textBox.isFitShapeToText()) {
                        writer.writeEmptyElement("a", "spAutoFit");
                    }
                    writer.writeEndElement();
                }

                // An empty lstStyle always sits between bodyPr and the first paragraph.
                writer.writeEmptyElement("a", "lstStyle");

                // With no paragraphs, txBody holds only bodyPr and lstStyle.
                for (Paragraph paragraph : textBox.getParagraphs()) {
                    {
                        writer.writeStartElement("a", "p");
                        {
                            // The alignment name is resolved for the export type before pPr is
                            // opened; pPr then carries only algn and is closed with no children.
                            String alignment = paragraph.getHorizontalAlignment().toExportName(exportType);
                            writer.writerHelper.startElement("a", "pPr");
                            writer.writerHelper.writeAttribute("algn", alignment);
                            writer.writeEndElement();
                        }

                        for (Run run : paragraph.getRuns()) {
                            {
                                writer.writeStartElement("a", "r");
                                {
                                    writer.writeStartElement("a", "rPr");
                                    // A run without its own format falls back to
                                    // TextFormat.DEFAULT, so every rPr still gets size, baseline,
                                    // colour and font.
                                    TextFormat textFormat = run.hasTextFormat() ? run.getTextFormat() : TextFormat.DEFAULT;

                                    // The size is scaled to hundredths and truncated rather than
                                    // rounded: 11.5 gives sz="1150", and 12.345 gives 1234.
                                    writer.writeAttribute("sz", String.valueOf((int) (textFormat.getSize() * 100.0)));
                                    writer.writeAttribute("baseline", UnitFormatter.baselineString(textFormat.getBaseline()));

                                    // Bold, italic and underline appear only when set, and
                                    // underline is always written as single ("sng").
                                    if (textFormat.isBold()) {
                                        writer.writeAttribute("b", "1");
                                    }
                                    if (textFormat.isItalic()) {
                                        writer.writeAttribute("i", "1");
                                    }
                                    if (textFormat.isUnderline()) {
                                        writer.writeAttribute("u", "sng");
                                    }
                                    // The fill, the latin font and the hyperlink are children of
                                    // rPr, so they follow all of its attributes.
                                    writeSolidFill(textFormat.getColor());
                                    {
                                        {
                                            writer.writeStartElement("a", "latin");
                                            writer.writeAttribute("typeface", textFormat.getFontName());
                                            // pitchFamily and charset come from TextFormat
                                            // statics, not from this run's format, so every run
                                            // writes the same values.
                                            writer.writeAttribute("pitchFamily", String.valueOf(TextFormat.getPlainStyle()));
                                            writer.writeAttribute("charset", String.valueOf(TextFormat.getNormalStyle()));
                                            writer.writeEndElement();
                                        }

                                        // A run hyperlink sits inside rPr after the font, which
                                        // makes only that run clickable.
                                        if (run.hasHyperlink()) {
                                            writeHyperlink(run.getHyperlink());
                                        }
                                        // Closes rPr; the t element that follows is its sibling
                                        // inside the run.
                                        writer.writeEndElement();
                                    }

                                    writer.writeStartElement("a", "t");
                                    // The run text goes through writeText, which escapes XML
                                    // special characters.
                                    writer.writeText(run.getText());
                                    writer.writeEndElement();

                                    writer.writeEndElement();
                                }
                            }
                        }
                        // Every paragraph ends with an empty endParaRPr after its last run, even a
                        // paragraph with no runs.
                        writer.writeEmptyElement("a", "endParaRPr");
                        writer.writeEndElement();

                    }
                }

                // Closes txBody; the end element that follows closes the sp opened at the start.
                writer.writeEndElement();
            }
        }

        writer.writeEndElement();

    }

    /**
     * Writes an nvSpPr block with the same content as the one in writePresetGeometry, but it opens
     * no sp, so the caller's enclosing element must already be open.
     */
    private void writeCustomGeometry(Shape shape) throws XMLStreamException {
        writer.writeStartElement(prefix, "nvSpPr");

        {
            // Non-visual drawing properties
            writer.writeStartElement(prefix, "cNvPr");
            writer.writeAttribute("id", String.valueOf(shape.getSerialNumber()));
            writer.writeAttribute("name", shape.getName());

            if (shape.hasHyperlink()) {
                writeHyperlink(shape.getHyperlink());
            }
            writer.writeEndElement();
        }

        writer.writeStartElement(prefix, "cNvSpPr");
        {
            // Non-visual shape drawing properties

            if (shape.isProtected()) {
                writer.writeStartElement("a", "spLocks");
                writer.writeAttribute("noChangeShapeType", String.valueOf(1));
                writer.writeAttribute("noSelect", String.valueOf(1));
                writer.writeAttribute("noRot", String.valueOf(1));
                writer.writeAttribute("noMove", String.valueOf(1));
                writer.writeAttribute("noGrp", String.valueOf(1));
                writer.writeEndElement();
            }
            writer.writeEndElement();
        }

        if (exportType == ExportType.PPTX) {
            writer.writeEmptyElement(prefix, "nvPr");
        }

        writer.writeEndElement();
    }

    /**
     * Writes only the spLocks element, and only for protected shapes; it opens no wrapper, so
     * cNvSpPr must already be open.
     */
    private void writeTransform(Shape shape) throws XMLStreamException {
        if (shape.isProtected()) {
            writer.writeStartElement("a", "spLocks");
            writer.writeAttribute("noChangeShapeType", String.valueOf(1));
            writer.writeAttribute("noSelect", String.valueOf(1));
            writer.writeAttribute("noRot", String.valueOf(1));
            writer.writeAttribute("noMove", String.valueOf(1));
            writer.writeAttribute("noGrp", String.valueOf(1));
            writer.writeEndElement();
        }
    }

    /**
     * Writes cNvPr with the id, the name and an optional child hyperlink, matching the inline
     * version in writePresetGeometry.
     */
    private void writeNonVisualDrawingProps(Shape shape) throws XMLStreamException {
        writer.writeStartElement(prefix, "cNvPr");
        writer.writeAttribute("id", String.valueOf(shape.getSerialNumber()));
        writer.writeAttribute("name", shape.getName());

        if (shape.hasHyperlink()) {
            writeHyperlink(shape.getHyperlink());
        }
        writer.writeEndElement();
    }

    /**
     * Builds the same txBody as writePresetGeometry by chaining writeBodyProperties and
     * writeParagraph, in the same order: bodyPr, lstStyle, then the paragraphs.
     */
    private void writeTextBody(Shape shape) throws XMLStreamException {
        writer.writeStartElement(prefix, "txBody");
        TextBox textBox = shape.getTextBox();

        writeBodyProperties(textBox);

        writer.writeEmptyElement("a", "lstStyle");

        for (Paragraph paragraph : textBox.getParagraphs()) {
            writeParagraph(paragraph);
        }
        writer.writeEndElement();
    }

    /**
     * wrap, vert, anchor and the insets are attributes, so they come first; spAutoFit is the
     * single optional child and is written last.
     */
    private void writeBodyProperties(TextBox textBox) throws XMLStreamException {
        writer.writeStartElement("a", "bodyPr");

        if (!textBox.isWrapText()) {
            writer.writeAttribute("wrap", "none");
        }
        if (textBox.getTextRotationType() != TextRotationType.DEFAULT) {
            writer.writeAttribute("vert", textBox.getTextRotationType().getValueFor(exportType));
        }

        writer.writeAttribute("anchor", textBox.getVerticalAlignment().getValueFor(exportType));
        writer.writeAttribute("lIns", String.valueOf(textBox.getLeftMargin()));
        writer.writeAttribute("tIns", String.valueOf(textBox.getTopMargin()));
        writer.writeAttribute("rIns", String.valueOf(textBox.getRightMargin()));
        writer.writeAttribute("bIns", String.valueOf(textBox.getBottomMargin()));

        if (textBox.isFitShapeToText()) {
            writer.writeEmptyElement("a", "spAutoFit");
        }
        writer.writeEndElement();
    }

    /**
     * Emits pPr, then each run in list order, then the closing endParaRPr, matching the inline
     * paragraph loop.
     */
    private void writeParagraph(Paragraph paragraph) throws XMLStreamException {
        writer.writeStartElement("a", "p");

        {
            String alignment = paragraph.getHorizontalAlignment().toExportName(exportType);
            writer.writerHelper.startElement("a", "pPr");
            writer.writerHelper.writeAttribute("algn", alignment);
            writer.writeEndElement();
        }

        for (Run run : paragraph.getRuns()) {
            writeRun(run);
        }

        writer.writeEmptyElement("a", "endParaRPr");
        writer.writeEndElement();

    }

    /**
     * The properties must come before the t element inside a run; writeRunProperties closes rPr
     * itself.
     */
    private void writeRun(Run run) throws XMLStreamException {
        writer.writeStartElement("a", "r");

        writeRunProperties(run);

        writer.writeStartElement("a", "t");
        writer.writeText(run.getText());
        writer.writeEndElement();

        writer.writeEndElement();
    }

    /**
     * Writes the same rPr as the inline code: size truncated to hundredths, baseline, optional
     * bold, italic and underline, then fill, font and optional hyperlink.
     */
    private void writeRunProperties(Run run) throws XMLStreamException {
        writer.writeStartElement("a", "rPr");
        TextFormat textFormat = run.hasTextFormat() ? run.getTextFormat() : TextFormat.DEFAULT;

        writer.writeAttribute("sz", String.valueOf((int) (textFormat.getSize() * 100.0)));
        writer.writeAttribute("baseline", UnitFormatter.baselineString(textFormat.getBaseline()));

        if (textFormat.isBold()) {
            writer.writeAttribute("b", "1");
        }
        if (textFormat.isItalic()) {
            writer.writeAttribute("i", "1");
        }
        if (textFormat.isUnderline()) {
            writer.writeAttribute("u", "sng");
        }
        writeSolidFill(textFormat.getColor());

        writeLatinFont(textFormat);

        if (run.hasHyperlink()) {
            writeHyperlink(run.getHyperlink());
        }
        writer.writeEndElement();
    }

    /**
     * Only the typeface varies by format; both numeric attributes are the same class-wide values
     * for every run.
     */
    private void writeLatinFont(TextFormat textFormat) throws XMLStreamException {
        writer.writeStartElement("a", "latin");
        writer.writeAttribute("typeface", textFormat.getFontName());
        writer.writeAttribute("pitchFamily", String.valueOf(TextFormat.getPlainStyle()));
        writer.writeAttribute("charset", String.valueOf(TextFormat.getNormalStyle()));
        writer.writeEndElement();
    }

    /**
     * Writes hlinkClick with r:id set to "rId" plus the hyperlink id, so id 3 gives r:id="rId3".
     */
    private void writeHyperlink(Hyperlink hyperlink) throws XMLStreamException {
        writer.writeStartElement("a", "hlinkClick");
        writer.writeAttribute("r:id", "rId" + hyperlink.getId());

        HyperlinkType hyperlinkType = hyperlink.getHyperlinkType();

        // For PPTX, EXTERNAL links get the hlinkfile action and PAGE links the slide-jump action;
        // any other type gets no action attribute.
        if (exportType == ExportType.PPTX) {
            if (hyperlinkType == HyperlinkType.EXTERNAL) {
                writer.writeAttribute("action", "ppaction://hlinkfile");
            } else if (hyperlinkType == HyperlinkType.PAGE) {
                writer.writeAttribute("action", "ppaction://hlinksldjump");
            }

        } else if (exportType == ExportType.XLSX) {
            // XLSX output binds the r prefix used by r:id on this element itself, by writing it as
            // a literal xmlns:r attribute.
            writer.writeAttribute("xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        writer.writeEndElement();
    }

}
