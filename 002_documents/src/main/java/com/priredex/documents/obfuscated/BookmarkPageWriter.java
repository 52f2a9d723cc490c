/*
 * Writes each page's content as WordprocessingML: first its shapes, then an empty bookmark named
 * after the page number, then a page break unless it is the last page. The shape writer and the
 * inherited part writer share one output, so elements come out in call order. finishPart then
 * copies a remaining element and its attributes from the shared reader to the same writer.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;
import com.priredex.documents.Shape;

import javax.xml.stream.XMLStreamException;

final class BookmarkPageWriter extends PageXmlWriter {

    private ShapeWriter shapeWriter;

    BookmarkPageWriter(PartWriter writerContext, DocumentContext context, Document document) {
        super(writerContext, context, document);
        this.shapeWriter = new ShapeWriter(writerContext);
    }

    @Override
    final void writePageContent(Page page) throws XMLStreamException {
        // Assumes pages are numbered from 1 to the page count: with 3 pages, only page 3 equals
        // size() and skips the break.
        boolean lastPage = page.getNumber() == document.getPages().size();

        for (Shape shape : page.getShapes()) {
            this.shapeWriter.writeShape(shape);
        }

        this.writeBookmark(page);
        if (!lastPage) {   // page break after every page except the last
            this.writerContext.writeStartElement("w", "r");
            this.writerContext.writeStartElement("w", "br");
            this.writerContext.writeAttribute("w", "type", "page");
            this.writerContext.writeEndElement(); // end <w:br>
            this.writerContext.writeEndElement(); // end <w:r>
        }
        // Runs after the optional break, so whatever it writes follows the page's last run.
        new XmlEndWriter(this.writerContext.writerHelper.writer).write();
    }

    /**
     * Start and end are written back to back with the same id, the page number, so page 2 yields
     * id 2 and name Page#2; two pages with one number would repeat an id.
     */
    private void writeBookmark(Page page) throws XMLStreamException {
        this.writerContext.writeStartElement("w", "bookmarkStart");
        this.writerContext.writeAttribute("w", "id", String.valueOf(page.getNumber()));
        this.writerContext.writeAttribute("w", "name", "Page#" + page.getNumber());
        this.writerContext.writeEndElement();

        this.writerContext.writeStartElement("w", "bookmarkEnd");
        this.writerContext.writeAttribute("w", "id", String.valueOf(page.getNumber()));
        this.writerContext.writeEndElement();
    }

    @Override
    final void finishPart() throws XMLStreamException {
        // Both helpers wrap the same reader and writer, so their calls advance one shared stream
        // and copyElement must run first.
        XmlElementCopier elementCopier = new XmlElementCopier(this.writerContext.reader, this.writerContext.writerHelper.writer);
        AttributeRewriter attributeRewriter = new AttributeRewriter(this.writerContext.reader, this.writerContext.writerHelper.writer);
        elementCopier.copyElement();
        attributeRewriter.copyAttributes();
    }
}
