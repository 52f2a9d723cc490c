/*
 * Contract for an office part writer whose writeEntry takes an input stream, a zip output stream
 * and a Document, and may throw XMLStreamException or IOException.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

interface ZipEntryWriter extends OfficePart {
    void writeEntry(InputStream inputStream, ZipOutputStream os, Document document)
            throws XMLStreamException, IOException;
}
