/*
 * Writes one slide XML part for a page by registering handlers on the template and then running
 * process. At the spTree element, the page's shapes are written: pictures go through PictureWriter
 * and all other shapes are written as preset geometry, both for PPTX. At the cSld element, the
 * page name is set as the name attribute. At the sld element, show is set to "0", and this handler
 * is registered only for pages that are not visible. getPartPath is built from the page number,
 * while getPartName returns slide1.xml for every page.
 */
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
    public void writeContent(final Page page) throws XMLStreamException, IOException {
        // The writers are created before the handlers are registered, because the spTree action
        // uses them once process reaches that element.
        shapeWriter = new ShapeXmlWriter(writerHelper, ExportType.PPTX);
        pictureWriter = new PictureWriter(writerHelper, ExportType.PPTX);

        // add a new Part
        MatcherFactory matcherFactory = MatcherFactory.forContext(writerHelper);
        Condition spTree = matcherFactory.elementMatcher(new QualifiedName("p", "spTree"));
        addHandler(new ActionPart(createPageIterator(page), Condition.FALSE, spTree));

        // Visible pages get no sld handler, so their show attribute is left as the template has
        // it.
        if (page.getVisibility() != PageVisibilityType.VISIBLE) {
            addHandler(createSld(page));
        }

        // add new slide Part
        addHandler(createCSld(page));

        // continue ordinary parsing
        super.process();
    }

    private ElementTracker createCSld(Page page) {
        MatcherFactory factory = MatcherFactory.forContext(writerHelper);
        Condition cSldMatcher = factory.elementMatcher(new QualifiedName("p", "cSld"));
        ElementTracker part = new ElementTracker(writerHelper, cSldMatcher);
        AttributeRewriter attrWriter = new AttributeRewriter(writerHelper.getReader(), writerHelper.getWriter());
        attrWriter.addAttribute("name", page.getName());
        part.rewriter = attrWriter;
        return part;
    }

    private ElementTracker createSld(Page page) {
        MatcherFactory factory = MatcherFactory.forContext(writerHelper);
        Condition sldMatcher = factory.elementMatcher(new QualifiedName("p", "sld"));
        ElementTracker part = new ElementTracker(writerHelper, sldMatcher);
        AttributeRewriter attrWriter = new AttributeRewriter(writerHelper.getReader(), writerHelper.getWriter());
        attrWriter.addAttribute("show",
                page.getVisibility() != PageVisibilityType.VISIBLE ? "0" : "1");
        part.rewriter = attrWriter;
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
                // The cast relies on a shape of type PICTURE being a Picture instance; otherwise
                // it throws ClassCastException.
                Picture picture = (Picture) shape;
                pictureWriter.writePicture(picture);
            } else {
                shapeWriter.writePresetGeometry(shape);
            }
        }
    }

    public String getPartPath() {
        // For example, page number 3 is written to ppt/slides/slide3.xml.
        return "ppt/slides/slide" + page.getNumber() + ".xml";
    }

    public String getPartName() {
        return "ppt/slides/slide1.xml";
    }
}
