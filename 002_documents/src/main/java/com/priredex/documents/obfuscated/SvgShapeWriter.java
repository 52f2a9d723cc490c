/*
 * Writes one drawing shape as an OpenDocument-style XML element through the shared PartWriter.
 * writeShape drives each step: it opens the element, writes the style, layer, anchor and z-index
 * attributes, then the position and size from writeBounds, then content that depends on the shape
 * type (line endpoints, an embedded image, SVG path data, or geometry handed to GeometryWriter).
 * After that it writes a click listener for the hyperlink on non-ODT exports, then the text
 * paragraphs and their runs. All attributes come before any child element is opened, which a
 * streaming XML writer needs. Static helpers convert between strings and bytes in named charsets;
 * they pass null through and turn UnsupportedEncodingException into IllegalStateException.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.TextBox;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.UnsupportedEncodingException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

class SvgShapeWriter
{
    //==========================================================================
    private PartWriter writer;

    /**
     * Set once per writer; it picks the element tags, whether a shape hyperlink is written, and
     * how link targets are rendered.
     */
    private ExportType exportType;

    /**
     * Wraps the same PartWriter, so whatever it writes lands inside the shape element that is
     * currently open.
     */
    private GeometryWriter shapeWriter;

    //==========================================================================
    private static final String NS_XLINK = "xlink";

    private static final String NS_SVG = "svg";

    private static final String NS_TEXT = "text";

    private static final String NS_DRAW = "draw";

    //==========================================================================
    SvgShapeWriter(PartWriter writer, ExportType exportType)
    {
        this.writer = writer;
        this.exportType = exportType;
        // Built here so geometry output and this class's output share one stream and one nesting
        // state.
        shapeWriter = new GeometryWriter(writer);
    }

    //==========================================================================
    final void writeShape(Shape shape) throws XMLStreamException
    {
        ShapeType shapeType = shape.getShapeType();

        // The tag depends on the export type as well as the shape type, so one shape type can map
        // to different element names in different outputs.
        QualifiedName tag = shapeType.tagFor(exportType);

        writer.writeStartElement(tag.prefix, tag.localName);

        // Style reference
        writer.writeAttribute(NS_DRAW, "style-name",
            "gr" + shape.getSerialNumber()
        );

        // Layer and anchor
        writer.writeAttribute(NS_DRAW, "layer", "layout");
        writer.writeAttribute(NS_TEXT, "anchor-type", "paragraph");
        // The serial number feeds both the style suffix and the stacking order, so serial 7 gives
        // style "gr7" and z-index 7.
        writer.writeAttribute(
            NS_DRAW, "z-index", String.valueOf(shape.getSerialNumber())
        );

        // Position and size/rotation
        this.writeBounds(shape);

        // Shape-specific content
        switch (shapeType)
        {
        // A line is described only by its upper-left and lower-right points, each converted from
        // points to centimetres.
        case LINE:
        {
            Point2D pt1 = shape.getUpperLeftPoint();
            Point2D pt2 = shape.getLowerRightPoint();

            this.writer.writeAttribute(NS_SVG, "x1",
                UnitFormatter.formatCentimeters(Units.pointsToCm(pt1.getX()))
            );

            this.writer.writeAttribute(NS_SVG, "y1",
                UnitFormatter.formatCentimeters(Units.pointsToCm(pt1.getY()))
            );

            this.writer.writeAttribute(NS_SVG, "x2",
                UnitFormatter.formatCentimeters(Units.pointsToCm(pt2.getX()))
            );

            this.writer.writeAttribute(NS_SVG, "y2",
                UnitFormatter.formatCentimeters(Units.pointsToCm(pt2.getY()))
            );

            break;
        }

        // The cast relies on every shape whose type is PICTURE being a Picture; any other class
        // here throws ClassCastException.
        case PICTURE:
        {
            Picture picture = (Picture) shape;

            // The image is a child of the shape element, and its href is a path under the
            // package's Pictures folder.
            this.writer.writeStartElement(NS_DRAW, "image");
            this.writer.writeAttribute(NS_XLINK, "href",
                "Pictures/" + UnitFormatter.pictureName(picture)
            );
            this.writer.writeAttribute(NS_XLINK, "type", "simple");
            this.writer.writeAttribute(NS_XLINK, "show", "embed");
            this.writer.writeAttribute(NS_XLINK, "actuate", "onLoad");
            // An empty text paragraph is placed inside the image before it is closed.
            this.writer.writeEmptyElement(NS_TEXT, "p");

            // This closes only the image; the shape element itself is closed at the end of
            // writeShape.
            this.writer.writeEndElement();
            break;
        }

        case CUSTOM:
        {
            // Path data and viewBox are written as attributes of the shape element itself, so they
            // still come before any child element.
            writePath((CustomShape) shape);
            break;
        }

        case ELLIPSE:
        // Ellipses and rectangles are fully described by their tag and the bounds already written.
        case RECTANGLE:
            // Nothing to do here
            break;

        default:
            // Every other shape type hands its geometry to GeometryWriter.
            this.shapeWriter.writeGeometry(shape);
        }

        // For ODT exports the shape-level hyperlink is not written at all; link targets on text
        // runs are still written.
        if (exportType != ExportType.ODT)
        {
            Hyperlink hlink = shape.getHyperlink();

            // Hyperlink, if any
            if (hlink != Hyperlink.NULL)
            {
                // One listener inside a listener container fires on a DOM click and shows the link
                // target.
                this.writer.writeStartElement("office", "event-listeners");

                this.writer.writeStartElement("presentation", "event-listener");
                this.writer.writeAttribute("script", "event-name",
                    "dom:click"
                );
                this.writer.writeAttribute("presentation", "action",
                    "show"
                );
                this.writer.writeAttribute(NS_XLINK, "href",
                    hlink.toExportTarget(exportType)
                );
                this.writer.writeAttribute(NS_XLINK, "type", "simple");
                this.writer.writeAttribute(NS_XLINK, "show", "embed");
                this.writer.writeAttribute(NS_XLINK, "actuate",
                    "onRequest"
                );

                // Closes the listener first and then the container, in the reverse of the order
                // they were opened.
                this.writer.writeEndElement();
                this.writer.writeEndElement();
            }
        }

        // Text goes after any hyperlink listener, each paragraph becoming a text:p child of the
        // shape.
        if (shape.hasTextContent())
        {
            TextBox textBox = shape.getTextBox();

            for (Paragraph paragraph : textBox.getParagraphs())
            {
                this.writeParagraph(paragraph);
            }
        }

        // Complete the shape
        this.writer.writeEndElement();
    }

    //==========================================================================
    private void writePath(CustomShape shape) throws XMLStreamException
    {
        StringBuilder builder = new StringBuilder();

        // Build the path description string
        List<DirectedPoint> points = shape.getPathSegments();

        // With fewer than two points the path stays empty, so a closed shape gets just " Z". The
        // first point always opens with M, whatever its isDown flag says.
        if (points.size() >= 2)
        {
            DirectedPoint firstPoint = points.get(0);

            builder.append("M ");
            builder.append((int) firstPoint.getX() + " " +
                (int) firstPoint.getY()
            );

            for (int i = 1; i < points.size(); ++i)
            {
                DirectedPoint point = points.get(i);

                // A pen-down point draws a line to it, and a pen-up point moves without drawing.
                // Points (0,0), (10.9,5) down and (20,0) up give "M 0 0 L 10 5 M 20 0"; each int
                // cast drops the fraction.
                builder.append(point.isDown() ? " L " : " M ");
                builder.append((int) point.getX() + " " +
                    (int) point.getY()
                );
            }
        }

        if (shape.isClosed())
        {
            builder.append(" Z");
        }

        this.writer.writeAttribute(NS_SVG, "d", builder.toString());


        Rectangle2D shapeBounds = shape.getBounds();

        // The viewBox uses the raw bounds size truncated to whole units, for example 120.7 by 40.2
        // becomes "0 0 120 40", while the width and height attributes were written in centimetres.
        // Path coordinates are therefore read in bounds units starting from 0,0.
        this.writer.writeAttribute(NS_SVG, "viewBox",
            "0 0 " + (int) shapeBounds.getWidth() + " " +
            (int) shapeBounds.getHeight()
        );
    }

    //==========================================================================
    private void writeParagraph(Paragraph paragraph) throws XMLStreamException
    {
        // The style name is built from the paragraph id, so id 3 refers to style "P3".
        this.writer.writeStartElement(NS_TEXT, "p");
        // Paragraph style
        this.writer.writeAttribute(NS_TEXT, "style-name",
            "P" + paragraph.getId()
        );

        // Write runs
        for (Run run : paragraph.getRuns())
        {
            this.writeRun(run);
        }

        // Close the paragraph
        this.writer.writeEndElement();
    }

    //==========================================================================
    private void writeRun(Run run) throws XMLStreamException
    {

        // Each run becomes a span whose style name comes from the run id, for example "T12".
        this.writer.writeStartElement(NS_TEXT, "span");

        // Character style
        this.writer.writeAttribute(NS_TEXT, "style-name",
            "T" + run.getId()
        );

        Hyperlink hyperlink = run.getHyperlink();

        // If there's a hyperlink, write the infrastructure
        if (hyperlink != Hyperlink.NULL)
        {
            // The link goes inside the span, giving span, then a, then the text, so the character
            // style still covers linked text.
            this.writer.writeStartElement(NS_TEXT, "a");

            this.writer.writeAttribute(NS_XLINK, "href",
                hyperlink.toExportTarget(exportType)
            );

            this.writer.writeText(run.getText());

            // Close the link
            this.writer.writeEndElement();
        }
        else
        {
            this.writer.writeText(run.getText());
        }

        // Close the run
        this.writer.writeEndElement();
    }

    //==========================================================================
    private void writeHyperlink(Hyperlink hlink) throws XMLStreamException
    {
        // Returns early on the NULL sentinel and writes nothing; otherwise it writes the same
        // listener markup as the inline block in writeShape.
        if (hlink == Hyperlink.NULL)
        {
            return;
        }

        this.writer.writeStartElement("office", "event-listeners");

        this.writer.writeStartElement("presentation", "event-listener");
        this.writer.writeAttribute("script", "event-name", "dom:click");
        this.writer.writeAttribute("presentation", "action", "show");
        this.writer.writeAttribute(NS_XLINK, "href",
            hlink.toExportTarget(exportType)
        );
        this.writer.writeAttribute(NS_XLINK, "type", "simple");
        this.writer.writeAttribute(NS_XLINK, "show", "embed");
        this.writer.writeAttribute(NS_XLINK, "actuate", "onRequest");

        this.writer.writeEndElement();
        this.writer.writeEndElement();
    }

    private void writePicture(Picture picture) throws XMLStreamException
    {
        // Writes the same image markup as the PICTURE case in writeShape, including the empty
        // paragraph inside it.
        this.writer.writeStartElement(NS_DRAW, "image");
        this.writer.writeAttribute(NS_XLINK, "href",
            "Pictures/" + UnitFormatter.pictureName(picture)
        );
        this.writer.writeAttribute(NS_XLINK, "type", "simple");
        this.writer.writeAttribute(NS_XLINK, "show", "embed");
        this.writer.writeAttribute(NS_XLINK, "actuate", "onLoad");
        this.writer.writeEmptyElement(NS_TEXT, "p");

        // Close the image
        this.writer.writeEndElement();
    }

    private void writeEndpoints(Shape shape) throws XMLStreamException
    {
        // Writes the two corner points as the x1/y1 and x2/y2 line attributes, in centimetres.
        Point2D pt1 = shape.getUpperLeftPoint();
        Point2D pt2 = shape.getLowerRightPoint();

        double coord = Units.pointsToCm(pt1.getX());
        this.writer.writeAttribute(NS_SVG, "x1",
            UnitFormatter.formatCentimeters(coord)
        );

        coord = Units.pointsToCm(pt1.getY());
        this.writer.writeAttribute(NS_SVG, "y1",
            UnitFormatter.formatCentimeters(coord)
        );

        coord = Units.pointsToCm(pt2.getX());
        this.writer.writeAttribute(NS_SVG, "x2",
            UnitFormatter.formatCentimeters(coord)
        );

        coord = Units.pointsToCm(pt2.getY());
        this.writer.writeAttribute(NS_SVG, "y2",
            UnitFormatter.formatCentimeters(coord)
        );
    }

    //==========================================================================
    // Write the shape bounds
    private void writeBounds(Shape shape) throws XMLStreamException
    {
        // Position and size/rotation
        int rotation = shape.getRotation();

        // Width and height are written in both branches below, but a rotated shape gets a
        // transform in place of svg:x and svg:y.
        Rectangle2D bounds = shape.getBounds();
        double x = bounds.getX();
        double y = bounds.getY();

        if (rotation != 0)
        {
            // Value in radians
            String sRadians = UnitFormatter.toRadiansString(rotation);

            Rectangle2D rbounds = new Rectangle2D.Double(x, y,
                bounds.getWidth(), bounds.getHeight()
            );

            // The pivot for the rotation is the top-left corner of the bounds, not their middle.
            Point2D center = new Point2D.Double(x, y);

            // The rotated corner becomes the translation, so the shape is turned first and then
            // moved to where that corner lands.
            Point2D tpoint = UnitFormatter.rotatePoint(rbounds, rotation,
                center);

            double sx = tpoint.getX();
            double sy = tpoint.getY();

            // The rotation is computed in points, and only its result is converted to centimetres.
            sx = Units.pointsToCm(sx);
            sy = Units.pointsToCm(sy);

            // Write transform
            StringBuilder builder = new StringBuilder(64);

            // Rotation
            builder.append("rotate (");
            // Rotation is written before translation inside one transform value.
            builder.append(sRadians);
            builder.append(") ");

            // Translation
            builder.append("translate (");
            builder.append(UnitFormatter.formatCentimeters(sx));
            builder.append(" ");
            builder.append(UnitFormatter.formatCentimeters(sy));
            builder.append(")");

            this.writer.writeAttribute(NS_DRAW, "transform",
                builder.toString()
            );
        }
        else
        {
            // Writing x and y coordinates
            x = Units.pointsToCm(bounds.getX());
            y = Units.pointsToCm(bounds.getY());

            this.writer.writeAttribute(NS_SVG, "x",
                UnitFormatter.formatCentimeters(x)
            );
            this.writer.writeAttribute(NS_SVG, "y",
                UnitFormatter.formatCentimeters(y)
            );
        }

        // The x and y variables are reused here to hold the width and height.
        x = bounds.getWidth();
        y = bounds.getHeight();

        x = Units.pointsToCm(x);
        y = Units.pointsToCm(y);

        this.writer.writeAttribute(NS_SVG, "width",
            UnitFormatter.formatCentimeters(x)
        );

        this.writer.writeAttribute(NS_SVG, "height",
            UnitFormatter.formatCentimeters(y)
        );
    }

    //==========================================================================
    SvgShapeWriter()
    {
    }

    //==========================================================================
    // Charset encoding helpers
    private static byte[] encodeIso88591(String s)
    {
        // Characters that ISO-8859-1 cannot represent come out as the replacement byte '?', as
        // Java's getBytes does.
        return encode(s, "ISO-8859-1");
    }

    private static byte[] encodeUsAscii(String s)
    {
        // Any non-ASCII character, such as "é", becomes byte 63 ('?').
        return encode(s, "US-ASCII");
    }

    private static byte[] encodeUtf16(String s)
    {
        // Java's "UTF-16" encoder writes a byte-order mark, so "A" yields 4 bytes, while the BE
        // and LE variants yield 2.
        return encode(s, "UTF-16");
    }

    private static byte[] encodeUtf16Be(String s)
    {
        return encode(s, "UTF-16BE");
    }

    private static byte[] encodeUtf16Le(String s)
    {
        return encode(s, "UTF-16LE");
    }

    public static byte[] encodeUtf8(String s)
    {
        return encode(s, "UTF-8");
    }

    /**
     * A null string gives null instead of an exception.
     */
    public static byte[] encode(String s, String charsetName)
    {
        if (s == null)
        {
            return null;
        }
        try
        {
            return s.getBytes(charsetName);
        }
        catch (UnsupportedEncodingException e)
        {
            // The checked UnsupportedEncodingException is rethrown unchecked, so callers need no
            // throws clause.
            throw encodingFailure(charsetName, e);
        }
    }

    /**
     * Returns the exception rather than throwing it, so callers write "throw encodingFailure(...)"
     * and the compiler sees that branch end. The message joins the charset name and the
     * exception's string form.
     */
    static IllegalStateException encodingFailure(String charsetName,
        UnsupportedEncodingException e)
    {
        return new IllegalStateException(charsetName + ": " + e);
    }

    /**
     * Mirrors encode: null bytes give null, an unknown charset gives IllegalStateException, and
     * malformed input is replaced with U+FFFD, as Java's String constructor does.
     */
    public static String decode(byte[] bytes, String charsetName)
    {
        if (bytes == null)
        {
            return null;
        }
        try
        {
            return new String(bytes, charsetName);
        }
        catch (UnsupportedEncodingException e)
        {
            throw encodingFailure(charsetName, e);
        }
    }

    private static String decodeIso88591(byte[] bytes)
    {
        return decode(bytes, "ISO-8859-1");
    }

    private static String decodeUsAscii(byte[] bytes)
    {
        return decode(bytes, "US-ASCII");
    }

    private static String decodeUtf16(byte[] bytes)
    {
        // Reads a leading byte-order mark if one is present; without a mark, Java's UTF-16 decoder
        // assumes big-endian.
        return decode(bytes, "UTF-16");
    }

    private static String decodeUtf16Be(byte[] bytes)
    {
        return decode(bytes, "UTF-16BE");
    }

    private static String decodeUtf16Le(byte[] bytes)
    {
        return decode(bytes, "UTF-16LE");
    }

    public static String decodeUtf8(byte[] bytes)
    {
        return decode(bytes, "UTF-8");
    }
}
