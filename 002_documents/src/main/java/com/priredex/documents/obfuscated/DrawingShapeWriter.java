/*
 * Writes one drawing Shape as a DrawingML shape-properties element through the shared PartWriter.
 * The ExportType fixed at construction chooses the outer prefix and which coordinates are real
 * values. writeShape walks the shape in schema order: the transform (offset and extent), then
 * either a custom path geometry or a preset geometry with its adjustment guides, then the fill
 * (none, solid with alpha, two-stop gradient or tiled picture), and last the outline. The private
 * helpers below build the same element sequences piece by piece. Adjustment guides, path points
 * and colours go through the same routines in both. Every method here closes each element it
 * opens, so the writer's nesting is back where it started when a method returns.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Adjustment;
import com.priredex.documents.AdjustmentList;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Gradient;
import com.priredex.documents.GradientFromCenter;
import com.priredex.documents.GradientLinear;
import com.priredex.documents.GradientType;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.Texture;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Holds the output writer and export type that all methods share. Besides the constructor, only
 * writeShape and the protected writeSolidFill are non-private, and both are final, so subclasses
 * cannot change the element structure they emit.
 */
abstract class DrawingShapeWriter {

    /**
     * Namespace prefix of the outer spPr element, set by the constructor: "pic" for DOCX, "xdr"
     * for XLSX and "p" for PPTX. Every inner element in this class uses the "a" prefix instead.
     */
    String prefix;
    /**
     * Receives every element and attribute this class emits; each method pairs its start calls
     * with end calls so nesting closes where it opened.
     */
    final PartWriter writer;
    /**
     * Selects the outer prefix, whether offsets and extents are real values or "0", the namespace
     * declaration on blip, and the export-specific names for preset shapes, dash styles, gradient
     * paths and tile options.
     */
    final ExportType exportType;

    /**
     * Unsupported export types fail here with IllegalArgumentException, so a constructed writer
     * always holds one of the three types that the later switches handle.
     */
    DrawingShapeWriter(PartWriter writer, ExportType exportType) {
        this.writer = writer;
        this.exportType = exportType;
        switch (exportType) {
            case DOCX:
                prefix = "pic";
                break;
            case XLSX:
                prefix = "xdr";
                break;
            case PPTX:
                prefix = "p";
                break;
            default:
                throw new IllegalArgumentException("Export type " + exportType + " is not supported here.");
        }
    }

    /**
     * Maps an export type to the same prefix the constructor assigns, throwing
     * IllegalArgumentException for any other type.
     */
    private static String getPrefix(ExportType exportType) {
        switch (exportType) {
            case DOCX:
                return "pic";
            case XLSX:
                return "xdr";
            case PPTX:
                return "p";
            default:
                throw new IllegalArgumentException("Export type " + exportType + " is not supported here.");
        }
    }

    /**
     * Writes the whole spPr element for one shape. A shape reporting CUSTOM is cast to
     * CustomShape, so it must be that class or a ClassCastException follows. A custom shape with
     * fewer than two path points gets no geometry element at all; every other type gets prstGeom.
     * The FillFormat and StrokeFormat must not be null.
     */
    final void writeShape(Shape shape) throws XMLStreamException {
        // Children follow the DrawingML order for shape properties: transform, geometry, fill,
        // then line.
        writer.writeStartElement(prefix, "spPr");
        writer.writeAttribute("bwMode", "auto");

        // transform
        {
            // flipH is written only when isReflectVertically is true, and rot only for a non-zero
            // rotation; otherwise the attributes are left out.
            writer.writeStartElement("a", "xfrm");
            if (shape.isReflectVertically()) {
                writer.writeAttribute("flipH", "1");
            }
            // The converted angle is cast to int, which drops any fraction toward zero rather than
            // rounding it.
            if (shape.getRotation() != 0) {
                double degrees = UnitFormatter.toAngleUnits(shape.getRotation());
                writer.writeAttribute("rot", String.valueOf((int) degrees));
            }

            Rectangle2D bounds = shape.getBounds();

            // offset
            {
                // Only PPTX writes real coordinates here, converted by Units.pointsToEmu; DOCX and
                // XLSX get "0" for x and y (see toOffsetValue).
                this.writer.writeStartElement("a", "off");
                this.writer.writeAttribute("x", toOffsetValue(bounds.getX()));
                this.writer.writeAttribute("y", toOffsetValue(bounds.getY()));
                this.writer.writeEndElement();
            }

            bounds = shape.getBounds();

            // extent
            {
                // DOCX and PPTX get a converted size, XLSX gets "0". So a PPTX shape carries
                // position and size, a DOCX shape only size, and an XLSX shape neither.
                this.writer.writeStartElement("a", "ext");
                this.writer.writeAttribute("cx", toExtentValue(bounds.getWidth()));
                this.writer.writeAttribute("cy", toExtentValue(bounds.getHeight()));
                this.writer.writeEndElement();
            }
            writer.writeEndElement();
        }

        // The cast below relies on getShapeType returning CUSTOM only for CustomShape instances.
        if (shape.getShapeType() == ShapeType.CUSTOM) {
            // Fewer than two points cannot form a single stroke, so the whole custGeom is skipped
            // and spPr carries no geometry child.
            if (((CustomShape) shape).getPathSegments().size() >= 2) {

                // custom geometry
                {
                    writer.writeStartElement("a", "custGeom");
                    // writeAdjustments reads the converter list at the same positions as the
                    // adjustment list, so there must be a converter for each adjustment it uses.
                    List<AdjustmentConverter> converters = AdjustmentConverter.convertersFor(shape);
                    writeAdjustments(shape.getShapeType(), shape.getAdjustmentList(), converters);
                    // The guide, handle and connection lists are written empty; only the
                    // adjustment list and the path carry content.
                    writer.writeEmptyElement("a", "gdLst");
                    writer.writeEmptyElement("a", "ahLst");
                    writer.writeEmptyElement("a", "cxnLst");

                    // path
                    {
                        CustomShape customShape = (CustomShape) shape;
                        this.writer.writeStartElement("a", "pathLst");
                        this.writer.writeStartElement("a", "path");

                        List<DirectedPoint> points = customShape.getPathSegments();

                        // Always true here because of the outer size check.
                        if (points.size() >= 2) {
                            DirectedPoint p1 = points.get(0);

                            // The first point is always a moveTo, whatever its isDown flag says,
                            // because a path has to start at a position before a line can be drawn
                            // from it.
                            this.writer.writeStartElement("a", "moveTo");
                            writePoint(p1);
                            this.writer.writeEndElement();

                            for (int i = 1; i < points.size(); i++) {
                                p1 = points.get(i);

                                // Each later point becomes lnTo when isDown is true and moveTo
                                // otherwise. For example, later points down, up, down give lnTo,
                                // moveTo, lnTo.
                                String tag = p1.isDown() ? "lnTo" : "moveTo";
                                this.writer.writeStartElement("a", tag);
                                writePoint(p1);
                                this.writer.writeEndElement();
                            }
                        }

                        // close is written once after all points, and only for closed shapes.
                        if (customShape.isClosed()) {
                            this.writer.writeEmptyElement("a", "close");
                        }
                        this.writer.writeEndElement();
                        this.writer.writeEndElement();
                    }
                    writer.writeEndElement();
                }
            }

        } else {
            // preset geometry
            {
                // A preset shape carries only a shape name and optional adjustment guides; no path
                // is written.
                writer.writeStartElement("a", "prstGeom");
                // Only the local part of the qualified name from tagFor goes into prst.
                QualifiedName shapeTag = shape.getShapeType().tagFor(exportType);
                writer.writeAttribute("prst", shapeTag.localName);

                AdjustmentList adjustmentList = shape.getAdjustmentList();
                // AdjustmentList.NULL is compared by identity as the no-adjustments marker. In
                // that case avLst is left out, whereas custom geometry always writes one.
                if (adjustmentList != AdjustmentList.NULL) {
                    List<AdjustmentConverter> converters = AdjustmentConverter.convertersFor(shape);
                    writeAdjustments(shape.getShapeType(), adjustmentList, converters);
                }
                writer.writeEndElement();
            }

        }

        // Exactly one fill child is written for each of the four handled fill types; any other
        // type produces no fill element.
        FillFormat fillFormat = shape.getFillFormat();

        // fill
        {
            FillFormatType fillType = fillFormat.getType();
            if (fillType == FillFormatType.NO_FILL) {
                writer.writeEmptyElement("a", "noFill");

            } else if (fillType == FillFormatType.SOLID) {

                // solid fill
                {
                    writer.writeStartElement("a", "solidFill");

                    Color color = fillFormat.getColor();
                    // The alpha written is 1 - transparency, so a transparency of 0.25 becomes
                    // 0.75 before UnitFormatter.toThousandths formats it.
                    float transparency = fillFormat.getTransparency();

                    // color with alpha
                    {
                        writer.writeStartElement("a", "srgbClr");
                        writer.writeAttribute("val", UnitFormatter.toHex6Color(color));

                        // alpha
                        {
                            writer.writeStartElement("a", "alpha");
                            writer.writeAttribute("val", UnitFormatter.toThousandths(1 - transparency));
                            writer.writeEndElement();
                        }
                        writer.writeEndElement();
                    }
                    writer.writeEndElement();
                }

            } else if (fillType == FillFormatType.GRADIENT) {
                // Only the start and end stops are written, so every gradient fill has exactly two
                // gs entries.
                Gradient gradient = fillFormat.getGradient();
                GradientType gradientType = gradient.getType();

                // gradient fill
                {
                    writer.writeStartElement("a", "gradFill");
                    // flip is always "none"; rotWithShape is "1" or "0" from the gradient's
                    // isRotate flag.
                    writer.writeAttribute("flip", "none");
                    writer.writeAttribute("rotWithShape", gradient.isRotate() ? "1" : "0");

                    // gradient stops
                    {
                        this.writer.writeStartElement("a", "gsLst");

                        // start stop
                        {
                            // Each stop's position is formatted by toThousandths, and its colour
                            // is written as srgbClr without alpha.
                            float colorStop = gradient.getStartColorStop();
                            Color color = gradient.getStartColor();

                            writer.writeStartElement("a", "gs");
                            writer.writeAttribute("pos", UnitFormatter.toThousandths(colorStop));

                            // color
                            {
                                this.writer.writeStartElement("a", "srgbClr");
                                this.writer.writeAttribute("val", UnitFormatter.toHex6Color(color));
                                this.writer.writeEndElement();
                            }
                            writer.writeEndElement();
                        }

                        // end stop
                        {
                            float endColorStop = gradient.getEndColorStop();
                            Color endColor = gradient.getEndColor();
                            
                            writer.writeStartElement("a", "gs");
                            writer.writeAttribute("pos", UnitFormatter.toThousandths(endColorStop));

                            // color
                            {
                                this.writer.writeStartElement("a", "srgbClr");
                                this.writer.writeAttribute("val", UnitFormatter.toHex6Color(endColor));
                                this.writer.writeEndElement();
                            }
                            writer.writeEndElement();
                        }

                        this.writer.writeEndElement();
                    }

                    // LINEAR gradients get a lin element. Every other gradient type is treated as
                    // a path gradient and cast to GradientFromCenter.
                    if (gradientType == GradientType.LINEAR) {

                        // linear gradient
                        {
                            writer.writeStartElement("a", "lin");
                            double angle = ((GradientLinear) gradient).getAngle();
                            // Adding 0.5 before the int cast rounds non-negative angles to the
                            // nearest whole degree: 44.6 becomes 45 and 359.7 becomes 360. For
                            // negative angles the cast truncates toward zero, so -0.7 becomes 0.
                            int positiveAngle = (int) (angle + 0.5);
                            // 360 and 0 are the same direction, so a rounded 360 is folded to 0
                            // before conversion.
                            if (positiveAngle == 360) {
                                positiveAngle = 0;
                            }
                            // The angle is converted only after rounding, and the result is cast
                            // to int again, dropping any fraction.
                            double angleValue = UnitFormatter.toAngleUnits(positiveAngle);
                            writer.writeAttribute("ang", String.valueOf((int) angleValue));
                            writer.writeAttribute("scaled", "0");
                            writer.writeEndElement();
                            
                            // An empty tileRect follows lin as its sibling inside gradFill.
                            writer.writeEmptyElement("a", "tileRect");
                        }

                    } else {

                        // path gradient
                        {
                            // The path attribute uses the gradient type's export name for the
                            // current format.
                            writer.writeStartElement("a", "path");
                            GradientType type = gradient.getType();
                            writer.writeAttribute("path", type.toExportName(exportType));

                            // Non-linear gradients must be GradientFromCenter instances. Their x
                            // and y are tested below against the range 0 to 1.
                            GradientFromCenter gradientFromCenter = (GradientFromCenter) gradient;
                            float x = gradientFromCenter.getX();
                            float y = gradientFromCenter.getY();
                            
                            // fill-to rectangle
                            {
                                this.writer.writeStartElement("a", "fillToRect");

                                // An x strictly between 0 and 1 sets both insets so they sum to 1:
                                // x = 0.3 writes l from 0.3 and r from 0.7. Exactly 0 writes only
                                // r = 1.0. Any other value, including 1, negatives and NaN, writes
                                // only l = 1.0.
                                if (x > 0 && x < 1) {
                                    this.writer.writeAttribute("l", UnitFormatter.toThousandths(x));
                                    this.writer.writeAttribute("r", UnitFormatter.toThousandths(1 - x));
                                } else if (x == 0) {
                                    this.writer.writeAttribute("r", UnitFormatter.toThousandths(1.0));
                                } else {
                                    this.writer.writeAttribute("l", UnitFormatter.toThousandths(1.0));
                                }

                                // y follows the same rule with t and b: inside the range gives
                                // both, 0 gives only b, anything else gives only t.
                                if (y > 0 && y < 1) {
                                    this.writer.writeAttribute("t", UnitFormatter.toThousandths(y));
                                    this.writer.writeAttribute("b", UnitFormatter.toThousandths(1 - y));
                                } else if (y == 0) {
                                    this.writer.writeAttribute("b", UnitFormatter.toThousandths(1.0));
                                } else {
                                    this.writer.writeAttribute("t", UnitFormatter.toThousandths(1.0));
                                }
                                this.writer.writeEndElement();
                            }
                            // path is closed before tileRect, so tileRect becomes a sibling of
                            // path inside gradFill, not its child.
                            writer.writeEndElement();
                            
                            // tile rectangle
                            {
                                this.writer.writeStartElement("a", "tileRect");

                                // One side per axis is chosen by an exact zero test alone. x == 0
                                // writes l = -1.0, and any other x, even 0.5, writes r = -1.0. y
                                // chooses t or b the same way.
                                if (x == 0) {
                                    this.writer.writeAttribute("l", UnitFormatter.toThousandths(-1.0));
                                } else {
                                    this.writer.writeAttribute("r", UnitFormatter.toThousandths(-1.0));
                                }

                                if (y == 0) {
                                    this.writer.writeAttribute("t", UnitFormatter.toThousandths(-1.0));
                                } else {
                                    this.writer.writeAttribute("b", UnitFormatter.toThousandths(-1.0));
                                }
                                this.writer.writeEndElement();
                            }
                        }
                    }
                    writer.writeEndElement();
                }

            } else if (fillType == FillFormatType.TEXTURE) {
                Texture texture = fillFormat.getTexture();

                // picture fill
                {
                    // dpi is fixed at "0", and rotWithShape follows the texture's isRotated flag.
                    writer.writeStartElement("a", "blipFill");
                    writer.writeAttribute("dpi", "0");
                    writer.writeAttribute("rotWithShape", texture.isRotated() ? "1" : "0");

                    int uid = texture.getUid();

                    // picture reference
                    {
                        this.writer.writeStartElement("a", "blip");
                        // XLSX output declares the relationships namespace on blip itself so that
                        // the r:embed prefix is bound. The other formats write no declaration
                        // here.
                        if (this.exportType == ExportType.XLSX) {
                            this.writer.writeAttribute("xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
                        }
                        // The reference is "rId" followed by the texture uid, so uid 5 gives
                        // "rId5".
                        this.writer.writeAttribute("r:embed", "rId" + uid);
                        this.writer.writeEndElement();
                    }
                    
                    writer.writeEmptyElement("a", "srcRect");

                    // tiling
                    {
                        this.writer.writeStartElement("a", "tile");
                        this.writer.writeAttribute("algn", texture.getAlignment().getValueFor(exportType));
                        this.writer.writeAttribute("flip", texture.getMirrorType().getValueFor(exportType));
                        // Both scale attributes are fixed at 100000 for every texture; only
                        // alignment, mirroring and offsets vary.
                        this.writer.writeAttribute("sy", "100000");
                        this.writer.writeAttribute("sx", "100000");

                        // The PNG is decoded each time a texture fill is written, only to get its
                        // pixel size for the offsets.
                        ImageDecoder imageDecoder = texture.decodePng();

                        // Each offset is the image size, converted from pixels to points with 96
                        // as the density argument, times the texture's offset factor, then
                        // converted to EMU. A factor of 0 gives 0, and 0.5 shifts by half the
                        // image's size.
                        float x = (float) (Units.pixelsToPoints(imageDecoder.getWidth(), (short)96) * texture.getOffsetX());
                        this.writer.writeAttribute("tx", String.valueOf(Units.pointsToEmu(x)));
                        float y = (float) (Units.pixelsToPoints(imageDecoder.getHeight(), (short)96) * texture.getOffsetY());
                        this.writer.writeAttribute("ty", String.valueOf(Units.pointsToEmu(y)));
                        this.writer.writeEndElement();
                    }
                    
                    writer.writeEndElement();
                }
            }
        }

        StrokeFormat strokeFormat = shape.getStrokeFormat();

        // stroke
        {
            // NO_LINE leaves out the whole ln element, so no width, colour or dash is written for
            // it.
            if (strokeFormat.getType() != StrokeFormatType.NO_LINE) {
                this.writer.writeStartElement("a", "ln");
                // The stroke width is in points and goes through Units.pointsToEmu before it is
                // written.
                this.writer.writeAttribute("w", String.valueOf(Units.pointsToEmu(strokeFormat.getWidth())));

                // The line colour is written as an opaque solid fill, with no alpha, unlike the
                // shape's own solid fill.
                writeSolidFill(strokeFormat.getColor());

                // prstDash is written only for non-SOLID line types, using the name that styleFor
                // gives for this export type.
                if (strokeFormat.getType() != StrokeFormatType.SOLID) {
                    this.writer.writeStartElement("a", "prstDash");
                    this.writer.writeAttribute("val", strokeFormat.getType().styleFor(exportType));
                    this.writer.writeEndElement();
                }

                // Every visible line gets empty round, headEnd and tailEnd children after its fill
                // and dash.
                this.writer.writeEmptyElement("a", "round");
                this.writer.writeEmptyElement("a", "headEnd");
                this.writer.writeEmptyElement("a", "tailEnd");
                this.writer.writeEndElement();
            }
        }

        // Closes the spPr element opened at the start of the method.
        writer.writeEndElement();
    }

    /**
     * Writes prstGeom with the shape name from tagFor, and writes avLst only when the adjustment
     * list is not AdjustmentList.NULL, matching the preset branch of writeShape.
     */
    private void writePresetGeometry(Shape shape) throws XMLStreamException {
        writer.writeStartElement("a", "prstGeom");

        QualifiedName shapeTag = shape.getShapeType().tagFor(exportType);
        writer.writeAttribute("prst", shapeTag.localName);

        AdjustmentList adjustmentList = shape.getAdjustmentList();
        if (adjustmentList != AdjustmentList.NULL) {
            List<AdjustmentConverter> converters = AdjustmentConverter.convertersFor(shape);
            writeAdjustments(shape.getShapeType(), adjustmentList, converters);
        }
        writer.writeEndElement();
    }

    /**
     * Writes custGeom like writeShape's custom branch but without the two-point check, so a shape
     * with fewer points still gets a custGeom with an empty path. The shape must be a CustomShape.
     */
    private void writeCustomGeometry(Shape shape) throws XMLStreamException {
        writer.writeStartElement("a", "custGeom");

        List<AdjustmentConverter> converters = AdjustmentConverter.convertersFor(shape);
        writeAdjustments(shape.getShapeType(), shape.getAdjustmentList(), converters);
        writer.writeEmptyElement("a", "gdLst");
        writer.writeEmptyElement("a", "ahLst");
        writer.writeEmptyElement("a", "cxnLst");
        writePath((CustomShape) shape);

        writer.writeEndElement();
    }

    /**
     * Builds xfrm: flipH when the reflect flag is set, rot when rotation is non-zero, then off and
     * ext from the shape's bounds.
     */
    private void writeTransform(Shape shape) throws XMLStreamException {
        this.writer.writeStartElement("a", "xfrm");
        if (shape.isReflectVertically()) {
            this.writer.writeAttribute("flipH", "1");
        }
        if (shape.getRotation() != 0) {
            double degrees = UnitFormatter.toAngleUnits(shape.getRotation());
            this.writer.writeAttribute("rot", String.valueOf((int) degrees));
        }

        Rectangle2D bounds = shape.getBounds();
        writeOffset(bounds);
        writeExtent(shape.getBounds());
        this.writer.writeEndElement();
    }

    /**
     * Sizes go through toExtentValue, so XLSX always gets cx and cy of "0".
     */
    private void writeExtent(Rectangle2D bounds) throws XMLStreamException {
        this.writer.writeStartElement("a", "ext");
        this.writer.writeAttribute("cx", toExtentValue(bounds.getWidth()));
        this.writer.writeAttribute("cy", toExtentValue(bounds.getHeight()));
        this.writer.writeEndElement();
    }

    /**
     * Positions go through toOffsetValue, so only PPTX gets non-zero x and y.
     */
    private void writeOffset(Rectangle2D bounds) throws XMLStreamException {
        this.writer.writeStartElement("a", "off");
        this.writer.writeAttribute("x", toOffsetValue(bounds.getX()));
        this.writer.writeAttribute("y", toOffsetValue(bounds.getY()));
        this.writer.writeEndElement();
    }

    /**
     * Always writes an avLst, which may be empty. One adjustment gives guide "adj", two give adj1
     * and adj2, and three give adj1 to adj3. Zero or more than three leave avLst empty. The
     * converter list must be at least as long as the adjustments used, or List.get throws.
     */
    private void writeAdjustments(ShapeType shapeType, AdjustmentList adjustmentList, List<AdjustmentConverter> converters) throws XMLStreamException {
        this.writer.writeStartElement("a", "avLst");
        {
            if (adjustmentList.size() == 1) {
                float converted = converters.get(0).convert(adjustmentList.get(0));
                writeGuide("adj", "val " + UnitFormatter.toThousandths(converted));
                // A hexagon with one adjustment also gets the fixed vf guide after adj.
                if (shapeType == ShapeType.HEXAGON) {
                    writeGuide("vf", "val 115470");
                }
            } else if (adjustmentList.size() == 2) {
                // Index 1 makes the pair read positions 0 and 1 and name their guides adj1 and
                // adj2.
                writeAdjustmentPair(adjustmentList, converters, 1);
            } else if (adjustmentList.size() == 3) {
                // With three adjustments the first is converted directly and never swapped. The
                // pair at positions 1 and 2 becomes adj2 and adj3.
                float converted = converters.get(0).convert(adjustmentList.get(0));
                writeGuide("adj1", "val " + UnitFormatter.toThousandths(converted));

                writeAdjustmentPair(adjustmentList, converters, 2);
            }
        }
        this.writer.writeEndElement();
    }

    /**
     * Writes one gd element. The formula text is used as given; callers pass "val " followed by a
     * formatted number.
     */
    private void writeGuide(String name, String fmla) throws XMLStreamException {
        this.writer.writeStartElement("a", "gd");

        this.writer.writeAttribute("name", name);
        this.writer.writeAttribute("fmla", fmla);
        this.writer.writeEndElement();
    }

    /**
     * Reads the adjustments at index - 1 and index and names their guides "adj" + index and "adj"
     * + (index + 1). Each value is converted by its own converter. VERTICAL and MS_HORIZONTAL swap
     * which guide receives which value. With index 1 and VERTICAL, adj1 gets the converted second
     * value and adj2 the first.
     */
    private void writeAdjustmentPair(AdjustmentList adjustmentList, List<AdjustmentConverter> converters, int index) throws XMLStreamException {
        float adj1 = 0;
        float adj2 = 0;
        AdjustmentConverter cv1 = converters.get(index - 1);
        AdjustmentConverter cv2 = converters.get(index);
        Adjustment v1 = adjustmentList.get(index - 1);
        Adjustment v2 = adjustmentList.get(index);

        // HORIZONTAL keeps list order. Any orientation not listed leaves both guides at 0.
        switch (adjustmentList.getOrientation()) {
            case HORIZONTAL:
                adj1 = cv1.convert(v1);
                adj2 = cv2.convert(v2);
                break;
            case VERTICAL:
            case MS_HORIZONTAL:
                adj1 = cv2.convert(v2);
                adj2 = cv1.convert(v1);
                break;
        }

        writeGuide("adj" + index, "val " + UnitFormatter.toThousandths(adj1));
        writeGuide("adj" + (index + 1), "val " + UnitFormatter.toThousandths(adj2));
    }

    /**
     * Writes pathLst holding one path. The first point is a moveTo; later points become lnTo or
     * moveTo according to isDown. With fewer than two points the path stays empty, but close is
     * still added for a closed shape.
     */
    private void writePath(CustomShape shape) throws XMLStreamException {
        this.writer.writeStartElement("a", "pathLst");
        this.writer.writeStartElement("a", "path");

        List<DirectedPoint> points = shape.getPathSegments();

// we must have at least a single stroke (at least two points)
        if (points.size() >= 2) {
            // The first point is written as moveTo regardless of its isDown flag.
            DirectedPoint p1 = points.get(0);

            this.writer.writeStartElement("a", "moveTo");
            writePoint(p1);
            this.writer.writeEndElement();

            for (int i = 1; i < points.size(); i++) {
                p1 = points.get(i);

                String tag = p1.isDown() ? "lnTo" : "moveTo";
                this.writer.writeStartElement("a", tag);
                writePoint(p1);
                this.writer.writeEndElement();
            }
        }

        if (shape.isClosed()) {
            this.writer.writeEmptyElement("a", "close");
        }
        this.writer.writeEndElement();
        this.writer.writeEndElement();
    }

    /**
     * Converts both coordinates from points with Units.pointsToEmu and writes the resulting ints
     * as decimal strings.
     */
    private void writePoint(DirectedPoint p) throws XMLStreamException {
        this.writer.writeStartElement("a", "pt");

        int cx = Units.pointsToEmu(p.getX());
        this.writer.writeAttribute("x", String.valueOf(cx));

        int cy = Units.pointsToEmu(p.getY());
        this.writer.writeAttribute("y", String.valueOf(cy));
        this.writer.writeEndElement();
    }

    /**
     * Shape size is converted for DOCX and PPTX and is "0" for XLSX. The constructor accepts only
     * these three types.
     */
    private String toExtentValue(double pt) {
        String s;
        switch (exportType) {
            case DOCX:
            case PPTX:
                s = String.valueOf(Units.pointsToEmu(pt));
                break;
            case XLSX:
                s = "0";
                break;
            default:
                throw new IllegalStateException("Type " + exportType + " is not supported here.");
        }
        return s;
    }

    /**
     * Shape position is converted only for PPTX; DOCX and XLSX get "0".
     */
    private String toOffsetValue(double pt) {
        String value;
        switch (exportType) {
            case PPTX:
                value = String.valueOf(Units.pointsToEmu(pt));
                break;
            case DOCX:
            case XLSX:
                value = "0";
                break;
            default:
                throw new IllegalStateException("Type " + exportType + " is not supported here.");
        }
        return value;
    }

    /**
     * Writes the same ln element as the stroke block in writeShape: width, opaque colour, an
     * optional dash, then the empty join and end markers.
     */
    private void writeStroke(StrokeFormat strokeFormat) throws XMLStreamException {
// Omitting line width and color if there is no line
        if (strokeFormat.getType() != StrokeFormatType.NO_LINE) {
            this.writer.writeStartElement("a", "ln");
            this.writer.writeAttribute("w", String.valueOf(Units.pointsToEmu(strokeFormat.getWidth())));

            writeSolidFill(strokeFormat.getColor());

            if (strokeFormat.getType() != StrokeFormatType.SOLID) {
                this.writer.writeStartElement("a", "prstDash");
                this.writer.writeAttribute("val", strokeFormat.getType().styleFor(exportType));
                this.writer.writeEndElement();
            }

            this.writer.writeEmptyElement("a", "round");
            this.writer.writeEmptyElement("a", "headEnd");
            this.writer.writeEmptyElement("a", "tailEnd");
            this.writer.writeEndElement();
        }
    }

    /**
     * Writes an opaque solid fill, an srgbClr with no alpha child. It is used for line colours,
     * and subclasses can call it too.
     */
    protected final void writeSolidFill(Color color) throws XMLStreamException {
        this.writer.writeStartElement("a", "solidFill");
        writeColor(color);
        this.writer.writeEndElement();
    }

    /**
     * Chooses the fill element by type: noFill, solidFill with alpha, gradFill or blipFill. Any
     * other type writes nothing.
     */
    private void writeFill(FillFormat fillFormat) throws XMLStreamException {
        FillFormatType fillType = fillFormat.getType();
        if (fillType == FillFormatType.NO_FILL) {
            writer.writeEmptyElement("a", "noFill");

        } else if (fillType == FillFormatType.SOLID) {
            writer.writeStartElement("a", "solidFill");
            writeSolidColorAlpha(fillFormat.getColor(), fillFormat.getTransparency());
            writer.writeEndElement();

        } else if (fillType == FillFormatType.GRADIENT) {
            Gradient gradient = fillFormat.getGradient();
            writeGradient(gradient);

        } else if (fillType == FillFormatType.TEXTURE) {
            Texture texture = fillFormat.getTexture();
            writeBlipFill(texture);
        }
    }

    /**
     * Writes the colour with a nested alpha child, which the opaque writeColor never adds.
     */
    private void writeSolidColorAlpha(Color color, float transparency) throws XMLStreamException {
        writer.writeStartElement("a", "srgbClr");
        writer.writeAttribute("val", UnitFormatter.toHex6Color(color));
        writeAlpha(transparency);
        writer.writeEndElement();
    }

    /**
     * Writes 1 - transparency, so a transparency of 0 gives 1 and a transparency of 1 gives 0
     * before toThousandths formats it.
     */
    private void writeAlpha(float transparency) throws XMLStreamException {
        writer.writeStartElement("a", "alpha");
        writer.writeAttribute("val", UnitFormatter.toThousandths(1 - transparency));
        writer.writeEndElement();
    }

    /**
     * Children go in a fixed order: the blip reference, an empty srcRect, then the tile settings.
     */
    private void writeBlipFill(Texture texture) throws XMLStreamException {
        writer.writeStartElement("a", "blipFill");
        writer.writeAttribute("dpi", "0");
        writer.writeAttribute("rotWithShape", texture.isRotated() ? "1" : "0");

        int uid = texture.getUid();
        writeBlip(uid);
        writer.writeEmptyElement("a", "srcRect");
        
        writeTile(texture);
        writer.writeEndElement();
    }

    /**
     * Alignment and mirroring use export-specific names, and the scale is fixed at 100000. The
     * offsets scale with the decoded PNG's pixel size and the texture's offset factors.
     */
    private void writeTile(Texture texture) throws XMLStreamException {
        this.writer.writeStartElement("a", "tile");
        this.writer.writeAttribute("algn", texture.getAlignment().getValueFor(exportType));
        this.writer.writeAttribute("flip", texture.getMirrorType().getValueFor(exportType));
        this.writer.writeAttribute("sy", "100000");
        this.writer.writeAttribute("sx", "100000");

        ImageDecoder imageDecoder = texture.decodePng();

        float x = (float)(Units.pixelsToPoints(imageDecoder.getWidth(), (short)96) * texture.getOffsetX());
        this.writer.writeAttribute("tx", String.valueOf(Units.pointsToEmu(x)));
        float y = (float)(Units.pixelsToPoints(imageDecoder.getHeight(), (short)96) * texture.getOffsetY());
        this.writer.writeAttribute("ty", String.valueOf(Units.pointsToEmu(y)));
        this.writer.writeEndElement();
    }


    /**
     * References the image as "rId" plus the uid. Only XLSX adds the relationships namespace
     * declaration on this element.
     */
    private void writeBlip(int uid) throws XMLStreamException {
        this.writer.writeStartElement("a", "blip");
        if (exportType == ExportType.XLSX) {
            this.writer.writeAttribute("xmlns:r", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        this.writer.writeAttribute("r:embed", "rId" + uid);
        this.writer.writeEndElement();
    }

    /**
     * Writes the two stops first, then either lin for LINEAR or a path element for any other
     * gradient type.
     */
    private void writeGradient(Gradient gradient) throws XMLStreamException {
        GradientType gradientType = gradient.getType();
        writer.writeStartElement("a", "gradFill");
        writer.writeAttribute("flip", "none");
        writer.writeAttribute("rotWithShape", gradient.isRotate() ? "1" : "0");
        writeGradientStops(gradient);
        if (gradientType == GradientType.LINEAR) {
            writeLinearGradient(gradient);
        } else {
            writePathGradient(gradient);
        }
        writer.writeEndElement();
    }

    /**
     * Writes exactly two stops, start then end, whatever the gradient type.
     */
    private void writeGradientStops(Gradient gradient) throws XMLStreamException {
        this.writer.writeStartElement("a", "gsLst");
        writeGradientStop(gradient.getStartColorStop(), gradient.getStartColor());
        writeGradientStop(gradient.getEndColorStop(), gradient.getEndColor());
        this.writer.writeEndElement();
    }

    /**
     * The path element wraps only fillToRect. tileRect is written after path closes, so it sits
     * beside path inside gradFill.
     */
    private void writePathGradient(Gradient gradient) throws XMLStreamException {
        this.writer.writeStartElement("a", "path");
        GradientType type = gradient.getType();
        this.writer.writeAttribute("path", type.toExportName(exportType));

        GradientFromCenter gradientFromCenter = (GradientFromCenter) gradient;
        float x = gradientFromCenter.getX();
        float y = gradientFromCenter.getY();
        writeFillToRect(x, y);
        this.writer.writeEndElement();
        writeTileRect(x, y);
    }

    /**
     * For each axis, a value strictly inside 0 to 1 sets both opposite insets, so x = 0.5 gives l
     * and r of 0.5 each. A value of exactly 0 sets only the far side to 1.0, and any other value
     * sets only the near side to 1.0.
     */
    private void writeFillToRect(float x, float y) throws XMLStreamException {
        this.writer.writeStartElement("a", "fillToRect");

        if (x > 0 && x < 1) {
            this.writer.writeAttribute("l", UnitFormatter.toThousandths(x));
            this.writer.writeAttribute("r", UnitFormatter.toThousandths(1 - x));
        } else if (x == 0) {
            this.writer.writeAttribute("r", UnitFormatter.toThousandths(1.0));
        } else {
            this.writer.writeAttribute("l", UnitFormatter.toThousandths(1.0));
        }

        if (y > 0 && y < 1) {
            this.writer.writeAttribute("t", UnitFormatter.toThousandths(y));
            this.writer.writeAttribute("b", UnitFormatter.toThousandths(1 - y));
        } else if (y == 0) {
            this.writer.writeAttribute("b", UnitFormatter.toThousandths(1.0));
        } else {
            this.writer.writeAttribute("t", UnitFormatter.toThousandths(1.0));
        }
        this.writer.writeEndElement();
    }

    /**
     * Writes -1.0 on one side per axis: left or top when the centre value is exactly 0, otherwise
     * right or bottom.
     */
    private void writeTileRect(float x, float y) throws XMLStreamException {
        this.writer.writeStartElement("a", "tileRect");

        if (x == 0) {
            this.writer.writeAttribute("l", UnitFormatter.toThousandths(-1.0));
        } else {
            this.writer.writeAttribute("r", UnitFormatter.toThousandths(-1.0));
        }

        if (y == 0) {
            this.writer.writeAttribute("t", UnitFormatter.toThousandths(-1.0));
        } else {
            this.writer.writeAttribute("b", UnitFormatter.toThousandths(-1.0));
        }
        this.writer.writeEndElement();
    }

    /**
     * Rounds the angle to the nearest whole degree by adding 0.5 and truncating, folds 360 to 0,
     * converts it, and then writes an empty tileRect after lin.
     */
    private void writeLinearGradient(Gradient gradient) throws XMLStreamException {
        this.writer.writeStartElement("a", "lin");
        double angle = ((GradientLinear) gradient).getAngle();
        int positiveAngle = (int) (angle + 0.5);
        if (positiveAngle == 360) {
            positiveAngle = 0;
        }
        double angleValue = UnitFormatter.toAngleUnits(positiveAngle);
        this.writer.writeAttribute("ang", String.valueOf((int) angleValue));
        this.writer.writeAttribute("scaled", "0");
        this.writer.writeEndElement();

        this.writer.writeEmptyElement("a", "tileRect");
    }

    /**
     * The position is formatted by toThousandths, then the colour is written opaque through
     * writeColor.
     */
    private void writeGradientStop(float colorStop, Color color) throws XMLStreamException {
        this.writer.writeStartElement("a", "gs");
        this.writer.writeAttribute("pos", UnitFormatter.toThousandths(colorStop));

        writeColor(color);
        this.writer.writeEndElement();
    }

    /**
     * Writes srgbClr with the value from UnitFormatter.toHex6Color and no alpha child.
     */
    private void writeColor(Color color) throws XMLStreamException {
        this.writer.writeStartElement("a", "srgbClr");
        this.writer.writeAttribute("val", UnitFormatter.toHex6Color(color));
        this.writer.writeEndElement();
    }
}
