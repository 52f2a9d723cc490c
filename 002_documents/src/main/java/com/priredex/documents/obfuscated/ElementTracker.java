package com.priredex.documents.obfuscated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Copies the template's elements into the part. The filter keeps the stack of the elements it
 * copied; as a {@link DocumentPart} it copies the element that its condition matches, with the
 * attributes of its rewriter, and ends it with the content it is given.
 */
final class ElementTracker implements DocumentPart {

    final PartWriter partWriter;
    final List<QualifiedName> elements = new ArrayList<QualifiedName>();
    Placement placement = Placement.BEFORE;
    AttributeRewriter rewriter;
    XmlWritable content;
    private final Condition condition;

    ElementTracker(PartWriter partWriter, Condition condition) {
        this.partWriter = partWriter;
        this.condition = condition;
        this.rewriter = new AttributeRewriter(partWriter.reader, partWriter.getWriter());
    }

    final void openElement() throws XMLStreamException {
        this.partWriter.writerHelper.elementCopier.copyElement();
    }

    final void closeElement() throws XMLStreamException {
        this.rewriter.copyAttributes();
    }

    final void writeEndElement() throws XMLStreamException {
        this.partWriter.writeEndElement();
    }

    final void skipElement() throws XMLStreamException {
        this.partWriter.writerHelper.textCopier.writeCurrent();
    }

    public boolean hasMore() {
        this.placement = this.condition.evaluate() ? Placement.ON_IT : Placement.BEFORE;
        return this.placement == Placement.ON_IT;
    }

    public void begin() throws XMLStreamException {
        openElement();
    }

    public void writeEnd() throws XMLStreamException {
        closeElement();
    }

    public void skip() throws XMLStreamException {
        skipElement();
    }

    public boolean isFinished() {
        return this.condition.evaluate();
    }

    /**
     * Ends the matched element: its content, when it has one, writes itself and the end tag.
     */
    public void writeRemaining() throws XMLStreamException {
        if (this.content != null) {
            this.content.write();
        } else {
            writeEndElement();
        }
    }

    public Placement currentItem() {
        return this.placement;
    }
}
