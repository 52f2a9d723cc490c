/*
 * Writes automatic styles into the content writer page by page. Each page's own style comes first,
 * followed by the styles of that page's shapes in getShapes order, so the output follows the
 * document's page order.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;
import com.priredex.documents.Shape;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the automatic styles of every page: the page's own styles, then those of its shapes.
 */
final class AutomaticStylesWriter implements Action {

    private final OdfContentWriter writer;
    private final Document document;

    AutomaticStylesWriter(OdfContentWriter writer, Document document) {
        this.writer = writer;
        this.document = document;
    }

    public final void run() throws XMLStreamException, IOException {
        for (Page page : this.document.getPages()) {
            this.writer.writePage(page);
            for (Shape shape : page.getShapes()) {
                this.writer.writeShapeStyle(shape);
            }
        }
    }
}
