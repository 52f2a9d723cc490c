/*
 * Writes every page of a document into an output part by replaying buffered XML from a target
 * context once per page. run calls writePage for each page, turning IOException into
 * XMLStreamException, and then calls finishPart once. writePage flushes the target's buffer and
 * parses its bytes with a StAX reader that has namespace processing turned off. It copies start
 * tags with their attributes, text and end tags to the part's writer, but puts the page's content
 * in place of one chosen end tag. Subclasses supply writePageContent and finishPart, and may
 * override copyPageElement and writeEmptyPart.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * <p>Base page xml exporter. Copies the buffered xml of the target into the
 * part once for every page of the document.</p>
 */
abstract class PageXmlWriter implements Action {

    /**
     * The output side; every copier built in writePage writes to this context's writer.
     */
    protected final PartWriter writerContext;
    protected Document document;
    /**
     * Provides the buffered XML, its flusher and the page index that picks which end tag is
     * replaced.
     */
    private DocumentContext target;

    PageXmlWriter(PartWriter writerContext, DocumentContext target, Document document) {
        this.writerContext = writerContext;
        this.target = target;
        this.document = document;
    }

    public final void run() throws XMLStreamException, FactoryConfigurationError {
        List<Page> pages = document.getPages();
        for (Page page : pages) {
            try {
                writePage(page);
            } catch (IOException e) {
                // run only declares XMLStreamException, so I/O failures while writing a page are
                // wrapped in it.
                throw new XMLStreamException(e);
            }
        }
        // finishPart runs only once, after the last page has been written.
        finishPart();
    }

    abstract void finishPart() throws XMLStreamException;

    /**
     * <p>Copies the buffered xml for the given page. The first start element goes
     * through {@link #copyPageElement}, and the page content is written at the
     * end element whose count matches the target's page index.</p>
     * @throws IOException
     * @throws javax.xml.stream.XMLStreamException
     * @throws javax.xml.stream.FactoryConfigurationError
     */
    final void writePage(Page page) throws XMLStreamException,
            FactoryConfigurationError, IOException {
        // Flushing before closing and reading makes sure any pending output has reached the buffer
        // before toByteArray.
        target.flusher.flush();
        target.buffer.close();

        byte[] arr = target.buffer.toByteArray();
        // With nothing buffered, no XML is copied: writeEmptyPart runs and then the page content
        // is written directly.
        if (arr == null || arr.length == 0) {
            writeEmptyPart();
            writePageContent(page);
            return;
        }

        // These counters are local, so each page starts counting start and end tags from zero.
        int started = 0, ended = 0;

        final XMLInputFactory ifactory = XMLInputFactory.newInstance();
        ifactory.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, false);

        final XMLStreamReader reader = ifactory
                .createXMLStreamReader(new ByteArrayInputStream(arr));

        final AttributeRewriter attrWriter =
                new AttributeRewriter(reader,
                        writerContext.getWriter());
        final XmlTextCopier elementWriter =
                new XmlTextCopier(reader, writerContext.getWriter());

        final XmlElementCopier elementCopier =
                new XmlElementCopier(reader, writerContext.getWriter());

        final XmlEndWriter endWriter = new XmlEndWriter(writerContext.getWriter());

        while (reader.hasNext()) {

            int type = reader.next();

            switch (type) {
                case XMLStreamConstants.START_ELEMENT:
                    started++;

                    // Only the first start tag, the fragment's root, goes through the
                    // copyPageElement hook; deeper start tags are copied with their attributes
                    // unchanged.
                    if (started == 1) {
                        copyPageElement(page, elementCopier, attrWriter);
                    } else {
                        elementCopier.copyElement();
                        attrWriter.copyAttributes();
                    }
                    continue;

                case XMLStreamConstants.END_ELEMENT:
                    ended++;
                    // The end tag counted as the page index is not copied; page content is written
                    // instead. For example, with pageIndex 2 the second closing tag is replaced.
                    // If pageIndex is zero or larger than the number of end tags, the page content
                    // is never written.
                    if (ended == target.pageIndex) {
                        writePageContent(page);
                    } else {
                        endWriter.write();
                    }
                    continue;

                // Other events, such as comments, processing instructions or document start, match
                // no case and are dropped.
                case XMLStreamConstants.CHARACTERS:
                    elementWriter.writeCurrent();
                    continue;
            }
        }
    }

    /**
     * default writes element and attributes
     * @throws XMLStreamException
     */
    void copyPageElement(Page page, XmlElementCopier elementCopier,
                         AttributeRewriter attrWriter) throws XMLStreamException {
        // By default the root is copied like any other start tag, so subclasses override this to
        // change the root's attributes.
        elementCopier.copyElement();
        attrWriter.copyAttributes();
    }

    private static void reset() throws XMLStreamException {
    }

    /**
     * By default nothing is written for an empty buffer.
     */
    void writeEmptyPart() throws XMLStreamException {

    }

    abstract void writePageContent(Page page) throws XMLStreamException;
}
