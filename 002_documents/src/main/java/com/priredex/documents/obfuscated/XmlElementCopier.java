/*
 * Writes a start tag that mirrors the reader's current element. The prefix is kept, and the
 * namespace URI is included whenever the reader can resolve that prefix.
 */
package com.priredex.documents.obfuscated;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

class XmlElementCopier {

    final XMLStreamReader reader;
    final XMLStreamWriter writer;

    /**
     * The reader must be positioned on a start element, because getLocalName and getPrefix are
     * read from the current event.
     */
    public void copyElement() throws XMLStreamException {
        String ln = reader.getLocalName();
        String prefix = reader.getPrefix();
        if (prefix != null) {
            startElement(prefix, ln);
        } else {
            startElement(ln);
        }

    }

    XmlElementCopier(XMLStreamReader reader, XMLStreamWriter writer) {
        this.reader = reader;
        this.writer = writer;
    }

    void startElement(String prefix, String localName) throws XMLStreamException {
        // A null or empty prefix gives an unprefixed start tag.
        if (prefix == null || prefix.length() <= 0) {
            writer.writeStartElement(localName);
        } else {
            String nsUri = reader.getNamespaceURI(prefix);
            // If the reader cannot resolve the prefix, it is joined to the name as plain text, so
            // "p" and "sp" become "p:sp" with no namespace.
            if (nsUri == null) {
                writer.writeStartElement(prefix + ":" + localName);
            } else {
                writer.writeStartElement(prefix, localName, nsUri);
            }
        }
    }

    void startElement(String localName) throws XMLStreamException {
        // The prefix is read again from the reader's current element, so only the local name comes
        // from the caller.
        String prefix = reader.getPrefix();
        startElement(prefix, localName);
    }
}
