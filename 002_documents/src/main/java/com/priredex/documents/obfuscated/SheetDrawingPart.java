/*
 * Builds the drawing part of one page by filling an empty spreadsheet drawing root with one
 * absolute anchor per shape. writeContent registers a single handler and then calls process, which
 * streams the root that openStream supplies. The page number picks the part path.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the drawing of a worksheet: every shape of the page in an anchor at the shape's bounds.
 */
final class SheetDrawingPart extends PageExporter {

    @Override
    final void writeContent(final Page page) throws XMLStreamException, IOException {
        // Both helper writers share writerHelper, so their output lands inside the anchor being
        // written.
        final ShapeXmlWriter shapeWriter = new ShapeXmlWriter(writerHelper, ExportType.XLSX);
        final PictureWriter pictureWriter = new PictureWriter(writerHelper, ExportType.XLSX);
        Condition drawing = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("xdr", "wsDr"));
        // FALSE is the first condition and the wsDr matcher the second, the same layout
        // SheetWriter uses to add its drawing reference at the worksheet element. The shapes
        // therefore go into the wsDr root.
        addHandler(new ActionPart(new Action() {
            public void run() throws XMLStreamException {
                for (Shape shape : page.getShapes()) {
                    Rectangle2D bounds = shape.getBounds();
                    // Each anchor holds pos, the top-left corner, then ext, the size. Both are in
                    // EMU, converted from the shape's bounds in points.
                    writerHelper.writeStartElement("xdr", "absoluteAnchor");
                    writerHelper.writeStartElement("xdr", "pos");
                    writerHelper.writeAttribute("x", String.valueOf(Units.pointsToEmu(bounds.getX())));
                    writerHelper.writeAttribute("y", String.valueOf(Units.pointsToEmu(bounds.getY())));
                    writerHelper.writeEndElement();
                    writerHelper.writeStartElement("xdr", "ext");
                    writerHelper.writeAttribute("cx", String.valueOf(Units.pointsToEmu(bounds.getWidth())));
                    writerHelper.writeAttribute("cy", String.valueOf(Units.pointsToEmu(bounds.getHeight())));
                    writerHelper.writeEndElement();
                    // Pictures go through the picture writer and all other shape types are written
                    // as preset geometry.
                    if (shape.getShapeType() == ShapeType.PICTURE) {
                        pictureWriter.writePicture((Picture) shape);
                    } else {
                        shapeWriter.writePresetGeometry(shape);
                    }
                    // The empty clientData is the anchor's last child, and the following end tag
                    // closes absoluteAnchor.
                    writerHelper.writeEmptyElement("xdr", "clientData");
                    writerHelper.writeEndElement();
                }
            }
        }, Condition.FALSE, drawing));
        process();
    }

    @Override
    public final InputStream openStream() {
        return openXml("<xdr:wsDr xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
                + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\""
                + " xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\"/>");
    }

    public final String getPartName() {
        return "xl/drawings/drawing1.xml";
    }

    public final String getPartPath() {
        return "xl/drawings/drawing" + page.getNumber() + ".xml";
    }
}
