/*
 * Turns one shape into a w:r run inside a DOCX paragraph. writeShape chooses the branch: a Picture
 * goes to writeDrawing, which anchors it on the page and lets a DOCX PictureWriter write the pic
 * element. Every other shape goes to writePict, which writes a VML element carrying geometry,
 * link, stroke and fill attributes, optional fill and stroke children, and a text box of
 * paragraphs and runs. All output goes through the shared PartWriter, whose reader is checked so
 * that namespaces already in scope are not declared again. Every method ends each element it
 * starts, so the run is complete when writeShape returns.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.HyperlinkType;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextFormat;

import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a shape of a DOCX page as a run: a picture as a DrawingML anchor on the page, the other
 * shapes in VML, with their text in a text box.
 */
final class ShapeWriter {

    private final PartWriter writer;
    private final VmlShapeWriter shapeTypeWriter;
    private final PictureWriter pictureWriter;

    ShapeWriter(PartWriter writer) {
        this.writer = writer;
        this.shapeTypeWriter = new VmlShapeWriter(writer);
        this.pictureWriter = new PictureWriter(writer, ExportType.DOCX);
    }

    final void writeShape(Shape shape) throws XMLStreamException {
        writer.writeStartElement("w", "r");
        if (shape.getShapeType() == ShapeType.PICTURE) {
            writeDrawing((Picture) shape);
        } else {
            writePict(shape);
        }
        writer.writeEndElement();
    }

    private void writeDrawing(Picture picture) throws XMLStreamException {
        Rectangle2D bounds = picture.getBounds();
        writer.writeStartElement("w", "drawing");
        // The declarations land on w:drawing, because writeAttribute applies to the element most
        // recently started, which must happen before the anchor is opened.
        declareNamespace("wp", "http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
        declareNamespace("a", "http://schemas.openxmlformats.org/drawingml/2006/main");
        declareNamespace("pic", "http://schemas.openxmlformats.org/drawingml/2006/picture");
        writer.writeStartElement("wp", "anchor");
        // A simplePos attribute of 0 makes the positionH and positionV offsets apply; the
        // simplePos child is still written, with zeros.
        for (String name : new String[] {"distT", "distB", "distL", "distR", "simplePos", "behindDoc", "locked"}) {
            writer.writeAttribute(name, "0");
        }
        // The serial number serves both as the anchor's stacking value and, below, as the docPr
        // id.
        writer.writeAttribute("relativeHeight", String.valueOf(picture.getSerialNumber()));
        writer.writeAttribute("layoutInCell", "1");
        writer.writeAttribute("allowOverlap", "1");
        writer.writeStartElement("wp", "simplePos");
        writer.writeAttribute("x", "0");
        writer.writeAttribute("y", "0");
        writer.writeEndElement();
        // Both offsets are measured from the page edge; the bounds' points go through
        // Units.pointsToEmu.
        writePosition("positionH", bounds.getX());
        writePosition("positionV", bounds.getY());
        writer.writeStartElement("wp", "extent");
        // The extent uses the same conversion for width and height, and wrapNone lets text flow
        // over the picture.
        writer.writeAttribute("cx", String.valueOf(Units.pointsToEmu(bounds.getWidth())));
        writer.writeAttribute("cy", String.valueOf(Units.pointsToEmu(bounds.getHeight())));
        writer.writeEndElement();
        writer.writeEmptyElement("wp", "wrapNone");
        writer.writeStartElement("wp", "docPr");
        writer.writeAttribute("id", String.valueOf(picture.getSerialNumber()));
        writer.writeAttribute("name", picture.getName());
        writer.writeEndElement();
        writer.writeStartElement("a", "graphic");
        writer.writeStartElement("a", "graphicData");
        writer.writeAttribute("uri", "http://schemas.openxmlformats.org/drawingml/2006/picture");
        // The four ends that follow close graphicData, graphic, anchor and drawing, in that order.
        pictureWriter.writePicture(picture);
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Declares on the element just started a namespace that the shape writes and the template's root does not.
     */
    private void declareNamespace(String prefix, String uri) throws XMLStreamException {
        // The reader returns null for a prefix that is unbound where it stands in the template, so
        // only missing prefixes get declared.
        if (writer.reader.getNamespaceURI(prefix) == null) {
            writer.writeAttribute("xmlns:" + prefix, uri);
        }
    }

    private void writePosition(String name, double points) throws XMLStreamException {
        writer.writeStartElement("wp", name);
        writer.writeAttribute("relativeFrom", "page");
        writer.writeStartElement("wp", "posOffset");
        writer.writeText(String.valueOf(Units.pointsToEmu(points)));
        writer.writeEndElement();
        writer.writeEndElement();
    }

    private void writePict(Shape shape) throws XMLStreamException {
        ShapeType type = shape.getShapeType();
        writer.writeStartElement("w", "pict");
        declareNamespace("v", "urn:schemas-microsoft-com:vml");
        // Path shapes first get their definition from VmlShapeWriter. The element below refers to
        // it through type="#_x" plus the serial number, so both checks use the same test.
        if (VmlShapeWriter.isPathShape(type)) {
            shapeTypeWriter.writeShape(shape);
        }
        QualifiedName tag = type.tagFor(ExportType.DOCX);
        writer.writeStartElement(tag.prefix, tag.localName);
        writer.writeAttribute("id", "shape" + shape.getSerialNumber());
        writer.writeAttribute("style", ShapeStyle.toStyleString(shape));
        // Only one kind of geometry is written: a type reference, from/to points for a line, or
        // coordsize and path for a custom shape.
        if (VmlShapeWriter.isPathShape(type)) {
            writer.writeAttribute("type", "#_x" + shape.getSerialNumber());
        } else if (type == ShapeType.LINE) {
            writer.writeAttribute("from", UnitFormatter.pointInPoints(shape.getUpperLeftPoint()));
            writer.writeAttribute("to", UnitFormatter.pointInPoints(shape.getLowerRightPoint()));
        } else if (type == ShapeType.CUSTOM) {
            writeCustomPath((CustomShape) shape);
        }
        // Links within the document are not written here; only external links become an href.
        if (shape.hasHyperlink() && shape.getHyperlink().getHyperlinkType() == HyperlinkType.EXTERNAL) {
            writer.writeAttribute("href", shape.getHyperlink().toExportTarget(ExportType.DOCX));
        }
        StrokeFormat stroke = shape.getStrokeFormat();
        // VML booleans are "t" or "f". Colour and weight are written even when there is no line.
        writer.writeAttribute("stroked", stroke.getType() == StrokeFormatType.NO_LINE ? "f" : "t");
        writer.writeAttribute("strokecolor", UnitFormatter.toHexColor(stroke.getColor()));
        writer.writeAttribute("strokeweight", stroke.getWidth() + "pt");
        FillFormat fill = shape.getFillFormat();
        writer.writeAttribute("filled", fill.getType() == FillFormatType.NO_FILL ? "f" : "t");
        // A gradient writes its start colour here and its end colour as color2 in writeFill; any
        // other fill type uses the plain fill colour.
        writer.writeAttribute("fillcolor", UnitFormatter.toHexColor(
                fill.getType() == FillFormatType.GRADIENT ? fill.getGradient().getStartColor() : fill.getColor()));
        writeFill(fill);
        // Solid and absent lines need no v:stroke child; any other line type writes its DOCX dash
        // style.
        if (stroke.getType() != StrokeFormatType.NO_LINE && stroke.getType() != StrokeFormatType.SOLID) {
            writer.writeStartElement("v", "stroke");
            writer.writeAttribute("dashstyle", stroke.getType().styleFor(ExportType.DOCX));
            writer.writeEndElement();
        }
        if (shape.hasTextContent()) {
            writer.writeStartElement("v", "textbox");
            writer.writeAttribute("style", shape.getTextBox().getTextRotationType().getValueFor(ExportType.DOCX));
            writer.writeStartElement("w", "txbxContent");
            for (Paragraph paragraph : shape.getTextBox().getParagraphs()) {
                writeParagraph(paragraph);
            }
            writer.writeEndElement();
            writer.writeEndElement();
        }
        // This closes the VML shape element and then w:pict; the run itself is closed in
        // writeShape.
        writer.writeEndElement();
        writer.writeEndElement();
    }

    private void writeCustomPath(CustomShape shape) throws XMLStreamException {
        Rectangle2D bounds = shape.getBounds();
        // Bounds are scaled by 100 and truncated: 12.345 by 6.7 points gives "1234,670".
        writer.writeAttribute("coordsize", (int) (bounds.getWidth() * 100) + "," + (int) (bounds.getHeight() * 100));
        StringBuilder path = new StringBuilder();
        List<DirectedPoint> points = shape.getPathSegments();
        for (int i = 0; i < points.size(); i++) {
            // The first point is always a move; after it, a pen-down point draws a line and a
            // pen-up point starts a new subpath. Points that are down, down, up, down give m, l,
            // m, l.
            path.append(i > 0 && points.get(i).isDown() ? "l" : "m");
            path.append(UnitFormatter.pointCoordinates(points.get(i).getPoint()));
        }
        // "x" closes the path back to its start before "e" ends it; an open shape gets only "e".
        path.append(shape.isClosed() ? "xe" : "e");
        writer.writeAttribute("path", path.toString());
    }

    private void writeFill(FillFormat fill) throws XMLStreamException {
        if (fill.getType() == FillFormatType.GRADIENT) {
            writer.writeStartElement("v", "fill");
            writer.writeAttribute("type", "gradient");
            writer.writeAttribute("color2", UnitFormatter.toHexColor(fill.getGradient().getEndColor()));
            writer.writeEndElement();
        } else if (fill.getType() == FillFormatType.TEXTURE) {
            writer.writeStartElement("v", "fill");
            writer.writeAttribute("type", "tile");
            // The tile refers to the texture through "rId" plus its uid.
            writer.writeAttribute("r:id", "rId" + fill.getTexture().getUid());
            writer.writeEndElement();
        }
    }

    private void writeParagraph(Paragraph paragraph) throws XMLStreamException {
        writer.writeStartElement("w", "p");
        writer.writeStartElement("w", "pPr");
        // The paragraph properties hold only the alignment, written as w:jc with a w:val
        // attribute.
        writer.writeAttributedElement("w", "jc", "w:val", paragraph.getHorizontalAlignment().toExportName(ExportType.DOCX));
        writer.writeEndElement();
        for (Run run : paragraph.getRuns()) {
            Hyperlink hyperlink = run.getHyperlink();
            // An external link refers to a relationship, "rId" plus the link's id; a link within
            // the document uses w:anchor. In both cases w:hyperlink wraps the run and is closed
            // right after it.
            if (run.hasHyperlink()) {
                writer.writeStartElement("w", "hyperlink");
                if (hyperlink.getHyperlinkType() == HyperlinkType.EXTERNAL) {
                    writer.writeAttribute("r:id", "rId" + hyperlink.getId());
                } else {
                    writer.writeAttribute("w:anchor", hyperlink.toExportTarget(ExportType.DOCX));
                }
            }
            writeRun(run);
            if (run.hasHyperlink()) {
                writer.writeEndElement();
            }
        }
        writer.writeEndElement();
    }

    private void writeRun(Run run) throws XMLStreamException {
        // A run without a format of its own uses TextFormat.DEFAULT.
        TextFormat format = run.hasTextFormat() ? run.getTextFormat() : TextFormat.DEFAULT;
        writer.writeStartElement("w", "r");
        writer.writeStartElement("w", "rPr");
        writer.writeStartElement("w", "rFonts");
        writer.writeAttribute("w:ascii", format.getFontName());
        writer.writeAttribute("w:hAnsi", format.getFontName());
        writer.writeEndElement();
        if (format.isBold()) {
            writer.writeEmptyElement("w", "b");
        }
        if (format.isItalic()) {
            writer.writeEmptyElement("w", "i");
        }
        writer.writeAttributedElement("w", "color", "w:val", UnitFormatter.toHex6Color(format.getColor()));
        // w:sz counts half-points; the value written is UnitFormatter.doubleValue of the size,
        // truncated to an integer.
        writer.writeAttributedElement("w", "sz", "w:val", String.valueOf((int) UnitFormatter.doubleValue(format.getSize())));
        if (format.isUnderline()) {
            writer.writeAttributedElement("w", "u", "w:val", "single");
        }
        // When the baseline has no DOCX tag, no vertAlign element is written.
        if (format.getBaseline().tagFor(ExportType.DOCX) != null) {
            writer.writeAttributedElement("w", "vertAlign", "w:val", format.getBaseline().tagFor(ExportType.DOCX));
        }
        writer.writeEndElement();
        writer.writeStartElement("w", "t");
        // xml:space="preserve" keeps leading and trailing spaces in the run's text.
        writer.writeAttribute("xml:space", "preserve");
        writer.writeText(run.getText());
        writer.writeEndElement();
        writer.writeEndElement();
    }
}
