/*
 * Writes one zip entry by streaming XML from an input into the zip through the inherited filter,
 * with each subclass supplying what goes between open and reset.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

abstract class AbstractDocumentWriter extends AbstractXmlFilter implements ZipEntryWriter {

    /**
     * Order matters: open binds both streams before writeBody runs, and reset follows it; if
     * writeBody throws, reset is skipped because there is no finally.
     */
    public void writeEntry(InputStream inputStream, ZipOutputStream outputStream, Document document) throws XMLStreamException, IOException {
        super.open(inputStream, outputStream);
        this.writeBody(document);
        super.reset();
    }

    abstract void writeBody(Document document) throws XMLStreamException, IOException;
}
