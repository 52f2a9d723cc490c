package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Exports a document as a DOCX document: one paragraph of shapes for every page, each page ending
 * with a page break.
 */
public final class DocxWriter extends AbstractDocumentExporter {

    public DocxWriter() {
        super(ExportType.DOCX, "template.docx");
    }

    @Override
    List<ZipEntryWriter> createEntries() {
        return Arrays.<ZipEntryWriter>asList(new WordDocumentPart(), new DocumentRelationshipsPart(),
                new ContentTypesPart(new String[0], new String[0]));
    }

    @Override
    List<ZipPageWriter> createDocumentParts(Document document) {
        return Collections.emptyList();
    }
}
