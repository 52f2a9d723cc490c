/*
 * Writes the content.xml part of an OpenDocument package, leaving the body and page output to
 * subclasses. writeBody builds the OdfStyleWriter that writeShapeStyle later writes through. It
 * then registers an AutomaticStylesWriter handler whose end condition matches an
 * office:automatic-styles element, lets the subclass write its body content, and runs the
 * inherited processing. writeShapeStyle emits a graphic style named from the shape's serial
 * number, then paragraph and text styles for any text. Last it writes the gradient or fill-image
 * definition that the graphic style refers to by name.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.CropFormat;
import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Gradient;
import com.priredex.documents.GradientFromCenter;
import com.priredex.documents.GradientLinear;
import com.priredex.documents.GradientType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Page;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextBox;
import com.priredex.documents.TextFormat;
import com.priredex.documents.Texture;
import com.priredex.documents.VerticalAlignmentType;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Base class for writing content to OpenDocument documents.
 * <p>
 * This class writes content.xml, including the automatic styles of shapes.
 */
abstract class OdfContentWriter extends AbstractDocumentWriter {
    /**
     * Default OpenDocument content XML file name.
     */
    private static final String contentFileName = "content.xml";
    /**
     * XLink namespace prefix.
     */
    private static final String xlinkNamespace = "xlink";
    /**
     * ODF namespace for graphical objects.
     */
    private static final String drawNamespace = "draw";
    /**
     * ODF namespace for style declarations.
     */
    private static final String styleNamespace = "style";

    /**
     * Export type passed to the style writer.
     */
    private ExportType exportType;
    /**
     * Style writer for creating document styles.
     */
    OdfStyleWriter styleWriter;

    /**
     * Creates a content writer for the specified export type.
     *
     * @param exportType the export type
     */
    OdfContentWriter(ExportType exportType) {
        // Kept so that writeBody can hand it to the OdfStyleWriter it creates.
        this.exportType = exportType;
    }

    @Override
    public void writeBody(Document document) throws XMLStreamException, IOException {
        // Must be assigned before anything calls writeShapeStyle, which reaches the stream only
        // through styleWriter.writer and would fail on a null field before writeBody has run.
        this.styleWriter = new OdfStyleWriter(this.writerHelper, this.exportType);

        MatcherFactory factory = MatcherFactory.forContext(this.writerHelper);
        AutomaticStylesWriter pageWriter = new AutomaticStylesWriter(this, document);
        // The handler is given Condition.FALSE as its start condition and this matcher as its end
        // condition, so its range closes on an office:automatic-styles element.
        Condition automaticStyleEndCondition = factory.elementMatcher(new QualifiedName("office", "automatic-styles"));
        this.addHandler(new ActionPart(pageWriter, Condition.FALSE, automaticStyleEndCondition));

        // The subclass writes its content after the handler is registered and before
        // super.process() runs, so the handler is in place when processing starts.
        this.writeBodyContent(document);
        super.process();
    }

    /**
     * Writes the document body content.
     * <p>
     * Implemented by subclasses to write the format-specific content.
     *
     * @param document the document to write
     */
    abstract void writeBodyContent(Document document) throws XMLStreamException;

    /**
     * Creates the callback bound to the given document.
     *
     * @param document the document to bind
     * @return the callback
     */
    private Action createBodyWriter(final Document document) throws XMLStreamException {
        return new AutomaticStylesWriter(this, document);
    }

    /**
     * Writes a single page.
     *
     * @param page the page to write
     */
    abstract void writePage(Page page) throws XMLStreamException, IOException;

    /**
     * Writes shape style definitions including graphic properties.
     *
     * @param shape the shape to create style for
     */
    final void writeShapeStyle(Shape shape) throws XMLStreamException {
        // The style name joins "gr" and the shape's serial number; serial 7 gives "gr7".
        styleWriter.writer.writeStartElement(styleNamespace, "style");
        styleWriter.writer.writeAttribute(styleNamespace, "name", "gr" + shape.getSerialNumber());
        styleWriter.writer.writeAttribute(styleNamespace, "family", "graphic");
        styleWriter.writer.writeAttribute(styleNamespace, "parent-style-name", "standart");

        // All attributes of graphic-properties must be written before it is closed, because the
        // stream writer accepts attributes only directly after a start element. The fill, text,
        // picture and crop attributes below therefore all come before the two closing calls.
        styleWriter.writer.writeStartElement(styleNamespace, "graphic-properties");
        styleWriter.writer.writeAttribute(styleNamespace, "wrap", "run-through");
        styleWriter.writer.writeAttribute(styleNamespace, "run-through", "foreground");

        // Opacity is the complement of the fill transparency: a transparency of 0.25 passes 0.75
        // to toPercent.
        float opacity = 1.0F - shape.getFillFormat().getTransparency();
        styleWriter.writer.writeAttribute(drawNamespace, "opacity", UnitFormatter.toPercent(opacity));
        styleWriter.writer.writeAttribute(drawNamespace, "auto-grow-height", "false");

        StrokeFormat strokeFormat = shape.getStrokeFormat();
        StrokeFormatType type = strokeFormat.getType();

        // Stroke width is stored in points and converted to centimetres before formatting; the
        // text margins and crop edges below follow the same pattern.
        double v = Units.pointsToCm(strokeFormat.getWidth());
        String strokeWidth = UnitFormatter.formatCentimeters(v);
        styleWriter.writer.writeAttribute("svg", "stroke-width", strokeWidth);
        String strokeColor = UnitFormatter.toHexColor(strokeFormat.getColor());
        styleWriter.writer.writeAttribute("svg", "stroke-color", strokeColor);
        // The five dashed types write draw:stroke as "dash" and put the type's own style name in
        // draw:stroke-dash. Every other type writes its style name straight into draw:stroke.
        switch (type) {
            case DASH_DOT:
            case LONG_DASH_DOT:
            case LONG_DASH:
            case DASH:
            case DOT:
                styleWriter.writer.writeAttribute(drawNamespace, "stroke", "dash");
                styleWriter.writer.writeAttribute(drawNamespace, "stroke-dash", type.styleFor(styleWriter.exportType));
                break;
            default:
                styleWriter.writer.writeAttribute(drawNamespace, "stroke", type.styleFor(styleWriter.exportType));
        }

        FillFormat fillFormat = shape.getFillFormat();
        FillFormatType fillType = fillFormat.getType();
        int serialNumber = shape.getSerialNumber();
        // draw:fill is always written. Only SOLID, GRADIENT and TEXTURE add further fill
        // attributes; any other fill type stops here.
        styleWriter.writer.writeAttribute(drawNamespace, "fill", fillType.toExportValue(styleWriter.exportType));

        if (fillType == FillFormatType.SOLID) {
            styleWriter.writer.writeAttribute(drawNamespace, "fill-color", UnitFormatter.toHexColor(fillFormat.getColor()));
        } else if (fillType == FillFormatType.GRADIENT) {
            // This reference uses the same "Gradient_" plus serial number that writeGradient gives
            // the draw:gradient element, so both must keep building the name the same way.
            styleWriter.writer.writeAttribute(drawNamespace, "fill-gradient-name", "Gradient_" + serialNumber);
        } else if (fillType == FillFormatType.TEXTURE) {
            Texture texture = fillFormat.getTexture();
            // The image name comes from the same textureName call that writeTextureFill uses for
            // the draw:fill-image name, which links the two.
            styleWriter.writer.writeAttribute(drawNamespace, "fill-image-name", UnitFormatter.textureName(texture));
            styleWriter.writer.writeAttribute(drawNamespace, "fill-image-ref-point-x", UnitFormatter.formatCentimeters(texture.getOffsetX()));
            styleWriter.writer.writeAttribute(drawNamespace, "fill-image-ref-point-y", UnitFormatter.formatCentimeters(texture.getOffsetY()));
            styleWriter.writer.writeAttribute(drawNamespace, "fill-image-ref-point", texture.getAlignment().getValueFor(styleWriter.exportType));
        }

        if (shape.hasTextContent()) {
            TextBox textBox = shape.getTextBox();
            VerticalAlignmentType verticalAlignment = textBox.getVerticalAlignment();
            styleWriter.writer.writeAttribute(drawNamespace, "textarea-vertical-align", verticalAlignment.getValueFor(styleWriter.exportType));
            // The horizontal text-area alignment comes from the first paragraph only. get(0) needs
            // at least one paragraph whenever hasTextContent is true, or it throws.
            Paragraph paragraph = textBox.getParagraphs().get(0);
            HorizontalAlignmentType horizontalAlignment = paragraph.getHorizontalAlignment();
            styleWriter.writer.writeAttribute(drawNamespace, "textarea-horizontal-align", horizontalAlignment.toExportName(styleWriter.exportType));
            styleWriter.writer.writeAttribute(drawNamespace, "fit-to-size", "false");
            // The text box's wrap flag becomes the string "true" or "false".
            styleWriter.writer.writeAttribute(drawNamespace, "fit-to-contour", String.valueOf(textBox.isWrapText()));

            v = Units.pointsToCm(textBox.getTopMargin());
            styleWriter.writer.writeAttribute("fo", "padding-top", UnitFormatter.formatCentimeters(v));
            v = Units.pointsToCm(textBox.getBottomMargin());
            styleWriter.writer.writeAttribute("fo", "padding-bottom", UnitFormatter.formatCentimeters(v));
            v = Units.pointsToCm(textBox.getLeftMargin());
            styleWriter.writer.writeAttribute("fo", "padding-left", UnitFormatter.formatCentimeters(v));
            v = Units.pointsToCm(textBox.getRightMargin());
            styleWriter.writer.writeAttribute("fo", "padding-right", UnitFormatter.formatCentimeters(v));
        }


        if (shape.getShapeType() == ShapeType.PICTURE) {
            // The cast depends on every shape of type PICTURE being a Picture; any other class
            // would throw ClassCastException here.
            Picture picture = (Picture) shape;
            styleWriter.writer.writeAttribute("graphicProps", "standard");
            styleWriter.writer.writeAttribute(drawNamespace, "luminance", UnitFormatter.toPercent(picture.getBrightness()));
            styleWriter.writer.writeAttribute(drawNamespace, "contrast", UnitFormatter.toPercent(picture.getContrast()));
            styleWriter.writer.writeAttribute(drawNamespace, "gamma", "100%");
            styleWriter.writer.writeAttribute(drawNamespace, "red", "0%");
            styleWriter.writer.writeAttribute(drawNamespace, "green", "0%");
            styleWriter.writer.writeAttribute(drawNamespace, "blue", "0%");
            if (picture.hasCropFormat()) {
                String top;
                String right;
                String bottom;
                String left;
                CropFormat cropFormat = picture.getCropFormat();
                v = Units.pointsToCm(cropFormat.getTop());
                top = UnitFormatter.formatCentimeters(v);
                v = Units.pointsToCm(cropFormat.getRight());
                right = UnitFormatter.formatCentimeters(v);
                v = Units.pointsToCm(cropFormat.getBottom());
                bottom = UnitFormatter.formatCentimeters(v);
                v = Units.pointsToCm(cropFormat.getLeft());
                left = UnitFormatter.formatCentimeters(v);
                // The crop edges are listed in the order top, right, bottom, left, each in
                // centimetres, giving a value of the form "rect(t, r, b, l)".
                String clip = top + ", " + right + ", " + bottom + ", " + left;
                styleWriter.writer.writeAttribute("fo", "clip", "rect(" + clip + ")");
            }
            // Image opacity uses the same complement of the fill transparency as draw:opacity
            // above.
            float imageOpacity = 1.0F - picture.getFillFormat().getTransparency();
            styleWriter.writer.writeAttribute(drawNamespace, "image-opacity", UnitFormatter.toPercent(imageOpacity));
            styleWriter.writer.writeAttribute(styleNamespace, "horizontal-pos", "from-left");
            styleWriter.writer.writeAttribute(styleNamespace, "vertical-pos", "from-top");
            styleWriter.writer.writeAttribute(styleNamespace, "vertical-rel", "paragraph");
            styleWriter.writer.writeAttribute(styleNamespace, "horizontal-rel", "paragraph");
        }
        // The first call closes graphic-properties and the second closes the style:style element,
        // so the paragraph and text styles below become its siblings.
        styleWriter.writer.writeEndElement();
        styleWriter.writer.writeEndElement();

        if (shape.hasTextContent()) {
            TextBox textBox = shape.getTextBox();

            // Each paragraph gets its own style named "P" plus its id, holding only its text
            // alignment, and each run in it gets a text style named "T" plus the run id.
            for (Paragraph paragraph : textBox.getParagraphs()) {
                styleWriter.writer.writeStartElement(styleNamespace, "style");
                styleWriter.writer.writeAttribute(styleNamespace, "name", "P" + paragraph.getId());
                styleWriter.writer.writeAttribute(styleNamespace, "family", "paragraph");
                styleWriter.writer.writeStartElement(styleNamespace, "paragraph-properties");
                styleWriter.writer.writeAttribute("fo", "text-align", paragraph.getHorizontalAlignment().toExportName(styleWriter.exportType));
                styleWriter.writer.writeEndElement();
                styleWriter.writer.writeEndElement();

                for (Run run : paragraph.getRuns()) {
                    // A run without its own text format is styled with TextFormat.DEFAULT, so
                    // every run still gets a "T" style.
                    TextFormat textFormat = run.hasTextFormat() ? run.getTextFormat() : TextFormat.DEFAULT;
                    styleWriter.writeTextStyle(textFormat, "T" + run.getId());
                }
            }
        }

        // The texture or gradient definition is written only after the graphic style is closed,
        // and only for these two fill types.
        if (fillFormat.getType() == FillFormatType.TEXTURE) {
            Texture texture = fillFormat.getTexture();
            this.writeTextureFill(texture);
        } else if (fillFormat.getType() == FillFormatType.GRADIENT) {
            Gradient gradient = fillFormat.getGradient();
            this.writeGradient(gradient, shape.getSerialNumber());
        }
    }

    /**
     * Writes gradient element to draw:gradient.
     *
     * @param gradient     the gradient specification
     * @param serialNumber unique identifier for gradient name
     */
    private void writeGradient(Gradient gradient, int serialNumber) throws XMLStreamException {
        writerHelper.writeStartElement(drawNamespace, "gradient");
        writerHelper.writeAttribute(drawNamespace, "name", "Gradient_" + serialNumber);
        writerHelper.writeAttribute(drawNamespace, "display-name", "Gradient_" + serialNumber);

        // The start colour stop is a fraction rounded to a whole percent: 0.256 gives 25.6 + 0.5 =
        // 26.1, which truncates to 26%.
        int borderPercent = (int) (gradient.getStartColorStop() * 100.0F + 0.5);
        this.writerHelper.writeAttribute(drawNamespace, "border", borderPercent + "%");
        GradientType gradientType = gradient.getType();
        // The style value is always looked up for ExportType.ODP, whatever export type this writer
        // was built with.
        this.writerHelper.writeAttribute(drawNamespace, "style", gradientType.toExportName(ExportType.ODP));
        this.writerHelper.writeAttribute(drawNamespace, "start-color", UnitFormatter.toHexColor(gradient.getEndColor()));
        this.writerHelper.writeAttribute(drawNamespace, "end-color", UnitFormatter.toHexColor(gradient.getStartColor()));
        this.writerHelper.writeAttribute(drawNamespace, "start-intensity", "100%");
        this.writerHelper.writeAttribute(drawNamespace, "end-intensity", "100%");
        switch (gradientType) {
            case LINEAR:
                GradientLinear gradientLinear = (GradientLinear) gradient;
                // The angle is rounded to whole degrees and 360 is folded to 0. A value up to 270
                // becomes 270 minus it, and a larger one becomes 630 minus it. The result is
                // written in tenths of a degree: 90 gives 180 and so 1800, 300 gives 330 and so
                // 3300, and 0 or 360 gives 2700.
                int angle = (int) (gradientLinear.getAngle() + 0.5);
                if (angle == 360) {
                    angle = 0;
                }
                if (angle <= 270) {
                    angle = 270 - angle;
                } else
                    angle = 360 + 270 - angle;
                this.writerHelper.writeAttribute(drawNamespace, "angle", String.valueOf(angle * 10));
                break;
            case RADIAL:
            case RECTANGULAR:
                // The cast relies on RADIAL and RECTANGULAR gradients being GradientFromCenter
                // instances. Gradient types not named in this switch get neither angle nor centre.
                GradientFromCenter gradientFromCenter = (GradientFromCenter) gradient;
                float x = gradientFromCenter.getX();
                float y = gradientFromCenter.getY();
                // The centre fractions are truncated rather than rounded: x = 0.5 gives 50%, and
                // 0.999 gives 99%.
                int offsetX = (int) (x * 100.0F);
                this.writerHelper.writeAttribute(drawNamespace, "cx", offsetX + "%");
                int offsetY = (int) (y * 100.0F);
                this.writerHelper.writeAttribute(drawNamespace, "cy", offsetY + "%");
                break;
        }
        writerHelper.writeEndElement();
    }

    /**
     * Writes texture fill element to draw:fill-image.
     *
     * @param texture the texture to fill with
     */
    private void writeTextureFill(Texture texture) throws XMLStreamException {
        // Writes through writerHelper rather than the style writer, as writeGradient does.
        writerHelper.writeStartElement(drawNamespace, "fill-image");
        writerHelper.writeAttribute(drawNamespace, "name", UnitFormatter.textureName(texture));
        // The link points inside the package's Pictures folder under the same texture name used
        // for draw:name.
        writerHelper.writeAttribute(xlinkNamespace, "href", "Pictures/" + UnitFormatter.textureName(texture));
        writerHelper.writeAttribute(xlinkNamespace, "type", "simple");
        writerHelper.writeAttribute(xlinkNamespace, "show", "embed");
        writerHelper.writeAttribute(xlinkNamespace, "actuate", "onLoad");
        writerHelper.writeEndElement();
    }

    /**
     * The part name and the part path are both the bare content.xml file name.
     */
    public final String getPartName() {
        return contentFileName;
    }

    public final String getPartPath() {
        return contentFileName;
    }

    /**
     * Returns the name used for the given page.
     *
     * @param page the page
     * @return the page name
     */
    static String pageName(Page page) {
        // Joins "page" and the page number, so page 3 is named "page3".
        return "page" + page.getNumber();
    }
}
