/*
 * Copies one XML part of an office package from a StAX reader to a zip entry, letting the
 * registered DocumentPart handlers take over elements they are interested in. open must run first:
 * it builds the reader, the WriterState for the zip entry and the ElementTracker. Handlers are
 * added next, and then process walks the events. Each start tag is either handed to the handlers
 * or recorded and copied by the tracker. A stack of booleans, one per open element, remembers
 * which path was taken, so that text and end tags are treated the same way.
 */
package com.priredex.documents.obfuscated;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

/**
 * Abstract xml filter.
 */
abstract class AbstractXmlFilter implements OfficePart {
    /**
     * The starting content of a relationships part that a template lacks.
     */
    static final String EMPTY_RELATIONSHIPS =
            "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\"/>";

    /**
     * Set once the start of the document has been written, so that startElement writes it itself
     * when the reader reports an element before any START_DOCUMENT event; reset clears it.
     */
    private boolean documentStarted;

    private List<DocumentPart> filters;
    
    /**
     * Parallel to the open elements: pushElement pushes true when a handler claimed the start tag,
     * and endElement pops it, so the top entry always describes the innermost open element.
     */
    private List<Boolean> changed;
    
    private ElementTracker tracker;
    
    /**
     * Holds the reader and, through its nested WriterState, the writer; both exist only after
     * open, so process and reset depend on open having been called.
     */
    PartWriter writerHelper;
    
    /**
     * Only set to true by process and never cleared in this class; isRequired reports it.
     */
    private boolean processing;

    /**
     * Constructor.
     */
    AbstractXmlFilter() {
        this.filters = new ArrayList<DocumentPart>();
        this.changed = new ArrayList<Boolean>();
        this.processing = false;
        this.documentStarted = false;
    }
    
    /**
     * Add the filter for the document.
     * @param docPart - document part.
     */
    final void addHandler(final DocumentPart docPart) {
        this.filters.add(docPart);
    }
    
    /**
     * Runs filters for the document.
     * @throws XMLStreamException 
     * @throws IOException 
     */
    final void process() throws XMLStreamException, IOException {
        this.processing = true;
        final XMLStreamReader reader = writerHelper.reader;
        final XMLStreamWriter writer = this.writerHelper.writerHelper.writer;
        
        // Event types not listed here, such as comments or processing instructions, fall to the
        // default branch and are not copied by this loop.
        while (reader.hasNext()) {
            switch (reader.next()) {
            case XMLStreamConstants.START_ELEMENT:
                startElement();
                break;
            //------- text --------
            case XMLStreamConstants.CHARACTERS:
                handleText();
                break;
            //------- close -------
            case XMLStreamConstants.END_ELEMENT:
                endElement();
                break;
            //------- document -----
            case XMLStreamConstants.START_DOCUMENT:
                startDocument();
                break;
            case XMLStreamConstants.END_DOCUMENT:
                // The end of the document is written directly, without going through the handlers
                // or the tracker.
                writer.writeEndDocument();
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Calls on the document's text.
     * @throws XMLStreamException 
     */
    private void handleText() throws XMLStreamException {
        final boolean isChanged = this.changed.get(this.changed.size() - 1);
        // When no handler claimed the enclosing element, the text is handed to the tracker;
        // otherwise every handler currently ON_IT is told to skip it.
        if (!isChanged) {
            tracker.skipElement();
        } else {
            for (DocumentPart filePart : this.filters) {
                final Placement cItem = filePart.currentItem();
                if (cItem == Placement.ON_IT) {
                    filePart.skip();
                }
            }
        }
    }

    /**
     * Start document.
     * @throws XMLStreamException
     */
    private void startDocument() throws XMLStreamException {
        final XMLStreamReader reader = this.writerHelper.reader;
        final XMLStreamWriter writer = this.writerHelper.writerHelper.writer;
        final String version = reader.getVersion();
        final String enc = reader.getEncoding();
        writer.setNamespaceContext(reader.getNamespaceContext());
        writer.writeStartDocument(enc, version);
        this.documentStarted = true;
    }
    
    /**
     * End element.
     * @throws XMLStreamException 
     * @throws IOException 
     */
    private void endElement() throws XMLStreamException, IOException {
        // Finished handlers flush their pending output before the closing tag is matched against
        // the tracker's stack.
        for (DocumentPart filePart : this.filters) {
            if (filePart.isFinished()) {
                filePart.writeRemaining();
            }
        }
        final String prefix = tracker.partWriter.reader.getPrefix();
        final String name = tracker.partWriter.reader.getLocalName();
        // The closing name is matched against the top of the tracker's name stack. Given [w:body,
        // w:p], closing w:p pops it and sets ON_IT, so the end tag is written; closing w:r sets
        // AFTER and writes nothing; an empty stack sets BEFORE.
        final int lastIndex = tracker.elements.size() - 1;
        if (tracker.elements.size() != 0) {
            final QualifiedName expectedElement = tracker.elements.get(lastIndex);
            final QualifiedName nextElement = new QualifiedName(prefix, name);
            final boolean isExpected = nextElement.equals(expectedElement);
            if (isExpected) {
                tracker.elements.remove(lastIndex);
            }
            tracker.placement = isExpected ? Placement.ON_IT : Placement.AFTER;
        } else {
            tracker.placement = Placement.BEFORE;
        }
        if (tracker.placement == Placement.ON_IT) {
            tracker.writeEndElement();
        }
        
        // Popped in every case, keeping the stack in step with the push in pushElement.
        this.changed.remove(this.changed.size() - 1);
    }
    
    /**
     * Start element.
     * @throws XMLStreamException 
     * @throws IOException 
     */
    private void startElement() throws XMLStreamException, IOException {
        final XMLStreamReader reader = this.writerHelper.reader;
        if (!this.documentStarted) {
            startDocument();
        }
        pushElement();
        // Namespace declarations are copied only for elements the tracker wrote itself; claimed
        // elements leave output to their handlers.
        if (!this.changed.get(this.changed.size() - 1)) {
            int count = reader.getNamespaceCount();
            for (int i = 0; i < count; i++) {
                final String prefix = reader.getNamespacePrefix(i);
                final String uri = reader.getNamespaceURI(i);
                this.writerHelper.writerHelper.writer.writeNamespace(prefix, uri);
            }
        }
    }
    
    /**
     * Add new element to the tracker.
     * @throws XMLStreamException 
     * @throws IOException 
     */
    private void pushElement() throws XMLStreamException, IOException {
        boolean contains = false;
        // Every handler that still has work begins and writes, and if any did, the element counts
        // as claimed and the tracker does not copy it.
        for (DocumentPart filePart : this.filters) {
            if (filePart.hasMore()) {
                contains = true;
                filePart.begin();
                filePart.writeEnd();
            }
        }
        // The name is pushed so that endElement can later match this element's closing tag and
        // write it.
        if (!contains) {
            final String prefix = tracker.partWriter.reader.getPrefix();
            final String name = tracker.partWriter.reader.getLocalName();
            tracker.elements.add(new QualifiedName(prefix, name));
            tracker.openElement();
            tracker.closeElement();
        }
        this.changed.add(contains);
    }
    
    /**
     * Open xml stream.
     * @param is - inputStream, containing xml.
     * @param os - outputstream, to which xml wil be written.
     * @throws XMLStreamException 
     * @throws FactoryConfigurationError 
     * @throws IOException 
     */
    public final void open(final InputStream is, final ZipOutputStream os) 
        throws XMLStreamException, FactoryConfigurationError, IOException {
        // Each call replaces the reader, the writer state and the tracker, so handlers work on the
        // newest stream. DTD support and external entities are switched off before the reader is
        // created.
        writerHelper = new PartWriter();
        final String entryName = getPartPath();
        final XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        writerHelper.reader = factory.createXMLStreamReader(is);
        writerHelper.writerHelper = new WriterState(writerHelper.reader, os, entryName);
        tracker = new ElementTracker(writerHelper, Condition.TRUE);
    }

    @Override
    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    public String getContentType() {
        return null;
    }

    public void reset() throws XMLStreamException, IOException {
        // Finishes the current zip entry and removes all handlers, so they must be added again
        // before the next process run.
        this.writerHelper.writerHelper.finish();
        this.filters.clear();
        this.documentStarted = false;
    }

    /**
     * Returns true, if the filter is run.
     * @return boolean - true, if filter works.
     */
    @Override
    public boolean isRequired() {
        return this.processing;
    }

    @Override
    @SuppressWarnings("PMD.AvoidDuplicateLiterals")
    public InputStream openStream() throws XMLStreamException, IOException {
        return null;
    }
    
    
    /**
     * Opens the given xml: the starting content of a part that a template lacks.
     */
    static InputStream openXml(final String xml) {
        // Encodes the text as UTF-8 bytes held in memory, for example EMPTY_RELATIONSHIPS when a
        // template has no relationships part.
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }
}
