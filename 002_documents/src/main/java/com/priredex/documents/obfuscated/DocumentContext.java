package com.priredex.documents.obfuscated;

import java.io.ByteArrayOutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Keeps the template's xml between its start and end conditions out of the part, in a buffer
 * that a {@link PageXmlWriter} copies once for every page.
 */
final class DocumentContext implements DocumentPart {

    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    final XMLStreamWriter flusher;
    /** The number of end tags in the buffer up to the one that closes its first element. */
    int pageIndex;
    private final XMLStreamReader reader;
    private final XmlElementCopier elementCopier;
    private final AttributeRewriter attributes;
    private final Condition start;
    private final Condition end;
    private Placement placement = Placement.BEFORE;
    private int depth;
    private int ended;

    DocumentContext(XMLStreamReader reader, Condition start, Condition end) throws XMLStreamException {
        this.reader = reader;
        this.start = start;
        this.end = end;
        this.flusher = XMLOutputFactory.newInstance().createXMLStreamWriter(this.buffer, "UTF-8");
        this.elementCopier = new XmlElementCopier(reader, this.flusher);
        this.attributes = new AttributeRewriter(reader, this.flusher);
    }

    public boolean hasMore() {
        this.placement = this.start.evaluate() ? Placement.ON_IT : Placement.BEFORE;
        return this.placement == Placement.ON_IT;
    }

    public void begin() throws XMLStreamException {
        this.elementCopier.copyElement();
        this.attributes.copyAttributes();
        this.depth++;
    }

    public void writeEnd() {
    }

    public void skip() throws XMLStreamException {
        this.flusher.writeCharacters(this.reader.getText());
    }

    public boolean isFinished() {
        return this.end.evaluate();
    }

    public void writeRemaining() throws XMLStreamException {
        this.flusher.writeEndElement();
        this.ended++;
        if (--this.depth == 0 && this.pageIndex == 0) {
            this.pageIndex = this.ended;
        }
    }

    public Placement currentItem() {
        return this.placement;
    }
}
