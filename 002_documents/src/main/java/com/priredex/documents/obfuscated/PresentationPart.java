/*
 * Writes ppt/presentation.xml by registering handlers on the template stream and then running
 * process. One handler rewrites the attributes of the sldSz element from the document's page size
 * in EMU. Another, tied to the sldIdLst element, adds one sldId entry for each page after the
 * first.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;
import com.priredex.documents.PageSize;

import java.awt.Dimension;
import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

final class PresentationPart extends AbstractDocumentWriter {

    private static final String PRESENTATION_PATH = "ppt/presentation.xml";
    /**
     * A slide id is the page number plus 255, so page 2 gets id 257.
     */
    private static final int SLIDE_ID_BASE = 255;
    /**
     * A relationship id is "rId" plus the page number plus 10, so page 2 gets rId12. This matches
     * the Id that PresentationRelsPart writes for slides/slide2.xml.
     */
    private static int RELATION_ID_BASE = 10;

    @Override
    public void writeBody(Document document) throws XMLStreamException, IOException {

        MatcherFactory cfactory = MatcherFactory.forContext(writerHelper);
        Condition mSldSz = cfactory.elementMatcher(new QualifiedName("p", "sldSz"));
        ElementTracker tp = new ElementTracker(writerHelper, mSldSz);
        tp.rewriter = createSldSize(document);
        addHandler(tp);

        Condition slideIdLst = cfactory.elementMatcher(new QualifiedName("p", "sldIdLst"));
        Action pageIterator = createPageIterator(document.getPages());

        addHandler(new ActionPart(pageIterator, Condition.FALSE, slideIdLst));

        super.process();
    }

    private Action createPageIterator(List<Page> pages) {
        return new Action() {
            public void run() throws XMLStreamException {
                // One page adds nothing. With zero pages the loop below does not run either,
                // because 2 < 1 is false.
                if (pages.size() == 1) {
                    return;
                }
                // slideIdLst entries for every page after the first one
                for (int i = 2; i < pages.size() + 1; i++) {
                    writerHelper.writeStartElement("p", "sldId");
                    writerHelper.writeAttribute("id", String.valueOf(i + SLIDE_ID_BASE));
                    writerHelper.writeAttribute("r", "id", "rId" + String.valueOf(i + RELATION_ID_BASE));
                    writerHelper.writeEndElement();
                }
            }
        };
    }

    private AttributeRewriter createSldSize(Document document) {
        AttributeRewriter attrWriter = new AttributeRewriter(writerHelper.getReader(), writerHelper.getWriter());
        // The type attribute is registered with a null value, and cx and cy get the page size
        // converted from points to EMU.
        attrWriter.addAttribute(new XmlAttribute(new AttributeName("type"), null));
        PageSize pageSize = document.getPageSize();
        Dimension dim = pageSize.getSizePt();
        int width = Units.pointsToEmu(dim.getWidth());
        attrWriter.addAttribute(new XmlAttribute(new AttributeName("cx"), String.valueOf(width)));
        int height = Units.pointsToEmu(dim.getHeight());
        attrWriter.addAttribute(new XmlAttribute(new AttributeName("cy"), String.valueOf(height)));
        return attrWriter;
    }

    public String getPartName() {
        return PRESENTATION_PATH;
    }

    public String getPartPath() {
        return PRESENTATION_PATH;
    }
}
