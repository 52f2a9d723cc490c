/*
 * Builds a PPTX export on template.pptx. Three entries cover the whole package: the presentation,
 * its relationships and the content types. Each page also gets a slide part and that slide's
 * relationships part. The content types add slide%d.xml overrides only from page two on, since the
 * template already holds slide 1.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.util.Arrays;
import java.util.List;

/**
 * Exports a document as a PPTX presentation: one slide for every page.
 */
public final class PptxTemplateExporter extends AbstractDocumentExporter {

    public PptxTemplateExporter() {
        super(ExportType.PPTX, "template.pptx");
    }

    @Override
    List<ZipEntryWriter> createEntries() {
        return Arrays.<ZipEntryWriter>asList(new PresentationPart(), new PresentationRelsPart(),
                new ContentTypesPart(new String[] {"/ppt/slides/slide%d.xml"},
                        new String[] {"application/vnd.openxmlformats-officedocument.presentationml.slide+xml"}));
    }

    @Override
    List<ZipPageWriter> createDocumentParts(Document document) {
        return Arrays.<ZipPageWriter>asList(new SlidePart(),
                new PageRelationshipsPart(ExportType.PPTX, "ppt/slides/_rels/slide%d.xml.rels"));
    }
}
