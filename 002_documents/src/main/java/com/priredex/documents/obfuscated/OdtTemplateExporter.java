package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Exports a document as an ODT text document: one paragraph of shapes for every page.
 */
public final class OdtTemplateExporter extends AbstractDocumentExporter {

    public OdtTemplateExporter() {
        super(ExportType.ODT, "template.odt");
    }

    @Override
    List<ZipEntryWriter> createEntries() {
        return Arrays.<ZipEntryWriter>asList(new TextPagesWriter(), new StylesWriter(ExportType.ODT), new MetaPart(),
                new ManifestPart());
    }

    @Override
    List<ZipPageWriter> createDocumentParts(Document document) {
        return Collections.emptyList();
    }
}
