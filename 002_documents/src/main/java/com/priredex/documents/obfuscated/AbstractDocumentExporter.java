package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.DocumentException;
import com.priredex.documents.ExportType;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Base class for document exporters.
 */
public abstract class AbstractDocumentExporter {
    final String templateName;
    final ExportType exportType;

    AbstractDocumentExporter(ExportType exportType,
            String templateFileName) {
        this.exportType = exportType;
        this.templateName = templateFileName;
    }

    /**
     * Exports document into target stream.
     *
     * @param document document to export
     * @param output target stream
     * @throws DocumentException document exception
     * @throws RuntimeException runtime exception
     * @see Document
     */
    public void exportTo(Document document, OutputStream output)
            throws DocumentException,RuntimeException {
        try (final InputStream resourceStream =
                    ResourceLoader.getInstance().openResource("templates/".concat(
                    templateName))) {
            exportFromTemplate(document, resourceStream, output);
        } catch (Exception ex) {
            throw new DocumentException(ex);
        }
    }

    /**
     * Exports document into target stream using specified location of
     * template to be used.
     *
     * @param document document to export
     * @param templateStream template that should be used for export
     * @param output target stream
     * @throws DocumentException document exception
     * @throws RuntimeException runtime exception
     * @throws IOException I/O exception
     * @see Document
     */
    public void exportFromTemplate(Document document,
            InputStream templateStream,
            OutputStream output)
            throws DocumentException, RuntimeException, IOException {
        try {
            prepareDocument(document);

            List<ZipEntryWriter> entryWriters = createEntries();
            List<ZipPageWriter> partWriters = createDocumentParts(document);

            ZipDocumentRewriter processor = new ZipDocumentRewriter(
                    document,
                    entryWriters,
                    partWriters);

            processor.output = new ZipOutputStream(output);
            processor.process(templateStream);
            writeExtras(document);
            new MediaWriter(processor.output, exportType).writeMedia(document);
            processor.output.close();
        } catch (Exception ex) {
            throw new DocumentException(ex);
        }
    }

    void writeExtras(Document document)
            throws XMLStreamException, IOException {
    }

    void prepareDocument(Document document)
            throws XMLStreamException {
    }

    abstract List<ZipPageWriter> createDocumentParts(Document document);

    abstract List<ZipEntryWriter> createEntries();
}
