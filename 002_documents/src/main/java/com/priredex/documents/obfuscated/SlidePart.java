package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.PageVisibilityType;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * Creates a slide XML file for the passed in page.
 */
final class SlidePart extends PageExporter {
    ShapeXmlWriter shapeWriter;
    PictureWriter pictureWriter;

    @Override
    public void writeContent(final Page pageImpl) throws XMLStreamException, IOException {
        shapeWriter = new ShapeXmlWriter(writer, ExportType.PPTX);
        pictureWriter = new PictureWriter(writer, ExportType.PPTX);

        // add a new Part
        MatcherFactory matcherFactory = MatcherFactory.forContext(writer);
        ElementMatcher spTree = matcherFactory.elementMatcher(new QualifiedName("p", "spTree"));
        addPart(new PageLinkWriter(createPageIterator(pageImpl), ElementMatcher.FALSE, spTree));

        if (pageImpl.getVisibility() != PageVisibilityType.VISIBLE) {
            addPart(createSld(pageImpl));
        }

        // add new slide Part
        addPart(createCSld(pageImpl));

        // continue ordinary parsing
        super.writeParts();
    }

    private ElementTracker createCSld(Page page) {
        MatcherFactory factory = MatcherFactory.forContext(writer);
        ElementMatcher cSldMatcher = factory.elementMatcher(new QualifiedName("p", "cSld"));
        ElementTracker part = new ElementTracker(writer, cSldMatcher);
        AttributeRewriter attrWriter = new AttributeRewriter(writer.getReader(), writer.getWriter());
        attrWriter.addAttribute("name", page.getName());
        part.setAttributeRewriter(attrWriter);
        return part;
    }

    private ElementTracker createSld(Page page) {
        MatcherFactory factory = MatcherFactory.forContext(writer);
        ElementMatcher sldMatcher = factory.elementMatcher(new QualifiedName("p", "sld"));
        ElementTracker part = new ElementTracker(writer, sldMatcher);
        AttributeRewriter attrWriter = new AttributeRewriter(writer.getReader(), writer.getWriter());
        attrWriter.addAttribute("show",
                page.getVisibility() != PageVisibilityType.VISIBLE ? "0" : "1");
        part.setAttributeRewriter(attrWriter);
        return part;
    }

    private Action createPageIterator(final Page page) {
        return new Action() {
            public void run() throws XMLStreamException {
                writeShapes(page);
            }
        };
    }

    private void writeShapes(final Page page) throws XMLStreamException {
        List<Shape> shapes = page.getShapes();
        for (Shape shape : shapes) {
            if (shape.getShapeType() == ShapeType.PICTURE) {
                Picture picture = (Picture) shape;
                pictureWriter.writePicture(picture);
            } else {
                shapeWriter.writePresetGeometry(shape);
            }
        }
    }

    public String getPartPath() {
        return "ppt/slides/slide" + page.getNumber() + ".xml";
    }

    public String getPartName() {
        return "ppt/slides/slide1.xml";
    }
}
