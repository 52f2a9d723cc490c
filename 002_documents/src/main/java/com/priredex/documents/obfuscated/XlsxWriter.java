/*
 * Builds an XLSX package from a document and its template. Before any parts are built,
 * prepareDocument makes a style registry, and the worksheet writer and the styles part both share
 * it. The writers for workbook-level entries are made once. For every page, a sheet, the sheet's
 * relationships, a drawing and the drawing's relationships are written. The styles part is kept
 * aside and written last in writeExtras.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Exports a document as an XLSX workbook: one worksheet, with its drawing, for every page.
 */
public final class XlsxWriter extends AbstractDocumentExporter {

    private StyleRegistry styles;
    private StylesPartWriter stylesPart;

    public XlsxWriter() {
        super(ExportType.XLSX, "template.xlsx");
    }

    @Override
    void prepareDocument(Document document) {
        // The registry must exist before createEntries and createDocumentParts run, because both
        // hand it to their writers.
        this.styles = new StyleRegistry(document);
    }

    @Override
    List<ZipEntryWriter> createEntries() {
        // The styles part is kept in a field so that writeExtras can write it after the sheets
        // have filled the registry.
        this.stylesPart = new StylesPartWriter(this.styles);
        return Arrays.<ZipEntryWriter>asList(new WorkbookPartWriter(), new WorkbookRelsPartWriter(), this.stylesPart,
                new ContentTypesPart(new String[] {"/xl/worksheets/sheet%d.xml", "/xl/drawings/drawing%d.xml"},
                        new String[] {"application/vnd.openxmlformats-officedocument.spreadsheetml.worksheet+xml",
                                "application/vnd.openxmlformats-officedocument.drawing+xml"}));
    }

    @Override
    List<ZipPageWriter> createDocumentParts(Document document) {
        return Arrays.<ZipPageWriter>asList(new SheetWriter(this.styles), new SheetRelationshipsExporter(),
                new SheetDrawingPart(), new PageRelationshipsPart(ExportType.XLSX, "xl/drawings/_rels/drawing%d.xml.rels"));
    }

    /**
     * Writes the styles part once the worksheets have registered the cell formats they use.
     */
    @Override
    void writeExtras(Document document) throws XMLStreamException, IOException {
        // Start, content and end are written in this order, so the styles part is a complete
        // document.
        this.stylesPart.writeStartDocument();
        this.stylesPart.writeContent(document);
        this.stylesPart.writeEndDocument();
    }
}
