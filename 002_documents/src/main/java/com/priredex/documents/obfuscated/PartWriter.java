/*
 * Pairs a StAX reader over a part's template XML with a WriterState that writes to the part's
 * entry in a zip stream. open builds both, so it must be called before any getter or write method,
 * and finish must be called last to complete the WriterState. The write methods delegate to the
 * WriterState's writer, element copier, end writer or text copier, and they do not check where the
 * reader currently is.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * This class is a helper class to read/write a document part. It reads the
 * template xml of the part and writes to the part's entry of the zip, with
 * methods for writing extra elements and attributes along the way.
 */
final class PartWriter {

    /**
     * Set only by open; it stays null until then.
     */
    XMLStreamReader reader;
    WriterState writerHelper;

    final void open(InputStream source,
                    ZipOutputStream zip,
                    String partPath)
            throws XMLStreamException, FactoryConfigurationError, IOException {
        // A new factory with default settings is created for each open, so this reader, unlike the
        // one in PageXmlWriter, uses the factory's default namespace handling.
        this.reader = XMLInputFactory.newInstance().createXMLStreamReader(source);
        this.writerHelper = new WriterState(reader, zip, partPath);
    }

    final void finish() throws IOException, XMLStreamException {
        this.writerHelper.finish();
    }

    final XMLStreamReader getReader() {
        return this.reader;
    }

    final XMLStreamWriter getWriter() {
        return this.writerHelper.writer;
    }

    /**
     * Closes the element most recently started through the WriterState's end writer.
     */
    final void writeEndElement() throws XMLStreamException {
        this.writerHelper.endWriter.write();
    }

    private void copyElement() throws XMLStreamException {
        this.writerHelper.elementCopier.copyElement();
    }

    final void writeStartElement(String prefix, String localName) throws XMLStreamException {
        this.writerHelper.startElement(prefix, localName);
    }

    final void writeStartElement(String localName) throws XMLStreamException {
        this.writerHelper.startElement(localName);
    }

    final void writeAttribute(String qName, String value) throws XMLStreamException {
        this.writerHelper.writeAttribute(qName, value);
    }

    final void writeAttribute(String prefix, String localName, String value)
            throws XMLStreamException {
        this.writerHelper.writeAttribute(prefix, localName, value);
    }

    final void writeText(String text) throws XMLStreamException {
        // The text goes through the text copier rather than straight to the writer.
        this.writerHelper.textCopier.writeCharacters(text);
    }

    /**
     * Writes a start tag, one attribute and its end tag in sequence, so the element never gets
     * children.
     */
    final void writeAttributedElement(String elementName, String attrName, String value) throws XMLStreamException {
        this.writerHelper.startElement(elementName);
        this.writerHelper.writeAttribute(attrName, value);
        this.writerHelper.endWriter.write();
    }

    final void writeEmptyElement(String elementName) throws XMLStreamException {
        // Written straight to the XMLStreamWriter, without going through the WriterState's
        // helpers.
        writerHelper.writer.writeEmptyElement(elementName);
    }

    final void writeEmptyElement(String prefix, String localName) throws XMLStreamException {
        // The prefix and local name are joined into a single name with no namespace URI, so ("p",
        // "sp") is written as "p:sp".
        writerHelper.writer.writeEmptyElement(prefix + ":" + localName);
    }

    final void writeAttributedElement(String qualifiedElemName, String localElemName,
                                     String qualifiedAttrName, String value) throws XMLStreamException {
        // Same as the three-argument form, except that the start tag is built from a qualified
        // name and a local name.
        writerHelper.startElement(qualifiedElemName, localElemName);
        writerHelper.writeAttribute(qualifiedAttrName, value);
        writerHelper.endWriter.write();
    }

    final WriterState getWriterHelper() {
        return writerHelper;
    }
}
