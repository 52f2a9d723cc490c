package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

/**
 * Class that writes the document to the OutputStream
 * traversing the streams of the document parts and 
 * applying the entry writers on the way.
 */
final class ZipDocumentRewriter {
    /**
     * Buffer size for copying unprocessed entries.
     */
    private static final int BUFFER_SIZE = 2056;
    /**
     * Input document.
     */
    private final Document document;
    /**
     * Sequence of entry writers to be applied to the document. Each entry writer
     * should modify some (document-wide) part of the document.
     */
    private final List<ZipEntryWriter> docProcessors;
    /**
     * List of the page part writers. Each entry writer is applied to every page.
     */
    private final List<ZipPageWriter> pageProcessors;
    /**
     * Output. The stream is set after the constructor call.
     */
    ZipOutputStream output;
    /**
     * Input. The stream is set after the constructor call.
     */
    private ZipInputStream input;
    
    
    /**
     * Constructor.
     * @param document
     * @param docProcessors
     * @param pageProcessors 
     */
    ZipDocumentRewriter(final Document document, 
            final List<ZipEntryWriter> docProcessors, 
            final List<ZipPageWriter> pageProcessors) {
        this.document = document;
        this.docProcessors = docProcessors;
        this.pageProcessors = pageProcessors;
    }
    
    /**
     * Process the document.
     * @throws IOException
     * @throws XMLStreamException
     * @throws FactoryConfigurationError  
     */
    final void process(final InputStream is) 
            throws IOException, XMLStreamException, FactoryConfigurationError {
        this.input = new NonClosingZipInputStream(is);
        ZipEntry zipEntry;
        final byte[] buf = new byte[BUFFER_SIZE];
        int len;
        while ((zipEntry = this.input.getNextEntry()) != null) {
            if (!this.processEntry(zipEntry)) {
                this.output.putNextEntry(new ZipEntry(zipEntry.getName()));
                while ((len = this.input.read(buf, 0, BUFFER_SIZE)) != -1) {
                    this.output.write(buf, 0, len);
                }
            }
        }
        writeRemaining();
    }

    /**
     * Write the data of the processors that were not applied to any entry.
     * @throws IOException
     * @throws XMLStreamException
     */
    private void writeRemaining() throws IOException, XMLStreamException {
        for (ZipEntryWriter docProc : this.docProcessors) {
            if (!docProc.isRequired()) {
                final InputStream input = openStream(docProc);
                applyToDocument(document, docProc, input);
            }
        }
        for (ZipPageWriter pageProc : this.pageProcessors) {
            if (!pageProc.isRequired()) {
                final byte[] bytes = StreamUtils.readAll(openStream(pageProc));
                for (Page page : this.document.getPages()) {
                    applyToPage(page, pageProc, new ByteArrayInputStream(bytes));
                }
            }
        }
    }
    
    /**
     * Opens the stream to read the xml from.
     * @param part - office part to open stream for.
     * @return InputStream - input stream, to read the xml from.
     * @throws IOException 
     * @throws XMLStreamException 
     */
    private static InputStream openStream(final OfficePart part) 
            throws IOException, XMLStreamException {
        final InputStream input;
        final String resourceName = part.getContentType();
        if (resourceName != null) {
            ResourceLoader.getInstance();
            input = ResourceLoader.openResource(resourceName);
        } else {
            input = part.openStream();
        }
        return input;
    }

    /**
     * Process one zip entry. 
     * @param zipEntry the ZipEntry to read and rewrite
     * @return true, if the entry was processed, false if it's data should be written as is to
     * the output
     * @throws XMLStreamException 
     * @throws FactoryConfigurationError 
     * @throws IOException 
     */
    private boolean processEntry(final ZipEntry zipEntry) throws XMLStreamException, FactoryConfigurationError, IOException {
        boolean processed = false;
        for (ZipEntryWriter docProc : this.docProcessors) {
            if (docProc.getPartName().equals(zipEntry.getName())) {
                processed = true;
                applyToDocument(document, docProc, this.input);
            }
        }
        for (ZipPageWriter pageProc : this.pageProcessors) {
            if (pageProc.getPartName().equals(zipEntry.getName())) {
                final byte[] bytes = StreamUtils.readAll(this.input);
                processed = true;
                for (Page page : this.document.getPages()) {
                    applyToPage(page, pageProc, new ByteArrayInputStream(bytes));
                }
            }
        }
        return processed;
    }
    
    /**
     * Apply pagePart, containing the page-specific info, to the page.
     * @param page the page
     * @param part the ZipPageWriter
     * @param pageStream the current page data in this zip archive entry
     * @throws XMLStreamException 
     * @throws FactoryConfigurationError 
     * @throws IOException 
     */
    private void applyToPage(final Page page, final ZipPageWriter part, 
            final InputStream pageStream) 
        throws XMLStreamException, FactoryConfigurationError, IOException {
        part.writeEntry(pageStream, this.output, page);
    }

    /**
     * Apply an entry writer onto the document and write the resulting xml to the output.
     * @param doc the current document
     * @param part the ZipEntryWriter
     * @param entryStream the current data in this entry
     * @throws XMLStreamException 
     * @throws FactoryConfigurationError 
     * @throws IOException 
     */
    private void applyToDocument(final Document doc, final ZipEntryWriter part, 
            final InputStream entryStream) 
        throws XMLStreamException, FactoryConfigurationError, IOException {
        part.writeEntry(entryStream, this.output, doc);
    }
    
    /**
     * Sets the output stream. Should be called before the {@link #process(InputStream)} method call.
     * @param os the output stream
     */
    final void setOutput(final OutputStream os) {
        this.output = new ZipOutputStream(os);
    }
    
    /**
     * Close the current output. Should be called after all the document is processed.
     * @throws IOException
     */
    final void closeOutput() throws IOException {
        this.output.close();
    }
    
    final ZipOutputStream getOutput() {
        return this.output;
    }
    
    /**
     * Write an entry to a zip stream.
     * @param zipOs the output stream to write to
     * @param entryName the resource name
     * @param data the data to write
     * @throws IOException 
     */
    static void writeEntry(final ZipOutputStream zipOs, final String entryName, 
            final byte[] data) throws IOException {
        zipOs.putNextEntry(new ZipEntry(entryName));
        InputStream is;
        byte[] buffer = new byte[65536];
        is = new ByteArrayInputStream(data);
        int bytesRead;
        while ((bytesRead = is.read(buffer, 0, buffer.length)) > 0) {
            zipOs.write(buffer, 0, bytesRead);
        }
    }
}
