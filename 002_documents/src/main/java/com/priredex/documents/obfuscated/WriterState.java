/*
 * Holds everything needed to write one part into the zip package. The constructor opens the part's
 * zip entry and an UTF-8 XML writer on it, and builds the copiers that move elements, attributes
 * and text from the template reader onto that writer. Parts are written one after another into the
 * same zip stream, so finish must be called before the next part opens its entry.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * The writing side of a {@link PartWriter}: the part's zip entry, the xml writer on it and the
 * copiers that pass the template's elements and text through.
 */
final class WriterState {

    final ZipOutputStream stream;
    final XMLStreamWriter writer;
    final XmlElementCopier elementCopier;
    final XmlTextCopier textCopier;
    final XmlEndWriter endWriter;
    private final AttributeRewriter attributes;

    WriterState(XMLStreamReader reader, ZipOutputStream zip, String partPath)
            throws XMLStreamException, IOException {
        // The entry is opened before the writer is created, so all the XML written for this part
        // lands inside it.
        zip.putNextEntry(new ZipEntry(partPath));
        this.stream = zip;
        this.writer = XMLOutputFactory.newInstance().createXMLStreamWriter(zip, "UTF-8");
        this.elementCopier = new XmlElementCopier(reader, this.writer);
        this.textCopier = new XmlTextCopier(reader, this.writer);
        this.endWriter = new XmlEndWriter(this.writer);
        this.attributes = new AttributeRewriter(reader, this.writer);
    }

    void startElement(String prefix, String localName) throws XMLStreamException {
        this.elementCopier.startElement(prefix, localName);
    }

    void startElement(String localName) throws XMLStreamException {
        this.elementCopier.startElement(localName);
    }

    void writeAttribute(String qName, String value) throws XMLStreamException {
        // A null prefix passes the qualified name through without a namespace prefix.
        this.attributes.writeAttribute(null, qName, value);
    }

    void writeAttribute(String prefix, String localName, String value) throws XMLStreamException {
        this.attributes.writeAttribute(prefix, localName, value);
    }

    /**
     * Ends the part's zip entry.
     */
    void finish() throws XMLStreamException, IOException {
        // The flush comes first, so that XML still buffered in the writer goes into this entry
        // before it closes.
        this.writer.flush();
        // Only the entry is closed, not the zip stream, which stays open for the parts that
        // follow.
        this.stream.closeEntry();
    }
}
