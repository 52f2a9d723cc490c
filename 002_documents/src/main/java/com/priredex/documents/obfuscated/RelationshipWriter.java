/*
 * Writes one page's relationship entries as Relationship elements through the inherited
 * writerHelper. writeContent registers an action paired with a matcher for the Relationships
 * element, then runs the base processing, and that action walks the page's shapes. Image targets
 * get a media folder prefix chosen from the export type at construction, while subclasses supply
 * the part path through pathFor.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.HyperlinkType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.TextBox;
import com.priredex.documents.Texture;

import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

abstract class RelationshipWriter extends PageExporter {
    private final ExportType exportType;
    private final String mediaFolder;

    /**
     * @param exportType {@link ExportType#XLSX} or {@link ExportType#PPTX}
     */
    RelationshipWriter(final ExportType exportType) {
        this.exportType = exportType;
        // DOCX uses the media folder directly; every other type goes one level up, so a picture
        // name becomes "../media/" followed by that name.
        this.mediaFolder = exportType == ExportType.DOCX ? "media/" : "../media/";
    }

    @Override
    public final void writeContent(final Page page) throws XMLStreamException, IOException {
        final Condition elementCondition = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("Relationships"));

        // The handler is added before super.process() so that it is in place when processing runs
        // and the action can fire.
        final Action action = createWriter(page);
        final DocumentPart processor = new ActionPart(action, Condition.FALSE, elementCondition);

        addHandler(processor);

        super.process();
    }

    private Action createWriter(final Page page) {
        return new Action() {
            @Override
            public void run() throws XMLStreamException {
                writeShapeRelationships(page);
            }
        };
    }

    /**
     * For each shape, up to four kinds of entries are written, in this order: picture image,
     * text-box hyperlinks, texture image, then the shape's own hyperlink. The fill format is read
     * without a null check, so every shape needs one.
     */
    void writeShapeRelationships(final Page page) throws XMLStreamException {
        final List<Shape> shapes = page.getShapes();
        for (final Shape shape : shapes) {
            final ShapeType shapeType = shape.getShapeType();
            if (shapeType == ShapeType.PICTURE) {
                final Picture picture = (Picture) shape;
                writePictureRelationship(picture);
            }

            if (shape.hasTextContent()) {
                writeTextBoxRelationships(shape.getTextBox());
            }

            final FillFormat fillFormat = shape.getFillFormat();
            if (fillFormat.getType() == FillFormatType.TEXTURE) {
                final Texture texture = fillFormat.getTexture();
                writeTextureRelationship(texture);
            }

            writeShapeHyperlink(shape);
        }
    }

    void writeTextBoxRelationships(final TextBox textBox) throws XMLStreamException {
        final List<Hyperlink> hyperlinks = textBox.getHyperlinks();
        for (final Hyperlink hyperlink : hyperlinks) {
            writeHyperlinkRelationship(hyperlink);
        }
    }

    private void writeShapeHyperlink(final Shape shape) throws XMLStreamException {
        final boolean hasHyperlink = shape.hasHyperlink();
        if (hasHyperlink) {
            final Hyperlink hyperlink = shape.getHyperlink();
            writeHyperlinkRelationship(hyperlink);
        }
    }

    private void writePictureRelationship(final Picture picture) throws XMLStreamException {
        // The Id becomes "rId" followed by the serial number, so serial 3 gives rId3.
        int id = picture.getSerialNumber();
        final String target = mediaFolder + UnitFormatter.pictureName(picture);
        addRelationship(id, "image", target, null, null);
    }

    private void writeTextureRelationship(final Texture texture) throws XMLStreamException {
        final int uid = texture.getUid();
        final String target = mediaFolder + UnitFormatter.textureName(texture);
        addRelationship(uid, "image", target, null, null);
    }

    /**
     * The Type attribute is the relationships namespace with the type appended, so "image" ends
     * the URI. The extra attribute is written only when targetModeName is non-null.
     */
    void addRelationship(final int id, final String type, final String target, final String targetModeName,
                         final String targetModeValue) throws XMLStreamException {
        writerHelper.writeStartElement("Relationship");
        writerHelper.writeAttribute("Id", "rId" + id);
        writerHelper.writeAttribute("Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/" + type);
        writerHelper.writeAttribute("Target", target);

        if (targetModeName != null) {
            writerHelper.writeAttribute(targetModeName, targetModeValue);
        }

        // closes the Relationship element
        writerHelper.writeEndElement();
    }

    void writeHyperlinkRelationship(final Hyperlink hyperlink) throws XMLStreamException {
        int id = hyperlink.getId();

        // External links get TargetMode="External" and the hyperlink type. Internal links get a
        // type chosen by export format and no target mode.
        final boolean external = hyperlink.getHyperlinkType()==HyperlinkType.EXTERNAL;
        final String relationType;
        if (external) {
            relationType = "hyperlink";
        } else {
            relationType = pageLinkRelationType();
        }
        final String target = hyperlink.toExportTarget(exportType);

        if (external) {
            addRelationship(id, relationType, target, "TargetMode", "External");
        } else {
            addRelationship(id, relationType, target, null, null);
        }
    }

    private String pageLinkRelationType() {
        // Internal links keep the hyperlink type for XLSX and point at a slide for PPTX. Any other
        // export type, DOCX included, throws IllegalArgumentException.
        switch (exportType) {
        case XLSX:
            return "hyperlink";
        case PPTX:
            return "slide";
        }
        throw new IllegalArgumentException("Type " + exportType + " is not supported here.");
    }

    public final String getPartPath() {
        // The page field is not declared in this class, so it comes from the base exporter.
        return pathFor(page);
    }

    abstract String pathFor(Page page);
}
