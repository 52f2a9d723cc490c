/*
 * Builds the relationships part for one worksheet, linking that sheet to the drawing part named
 * after its page number. writeContent registers a handler keyed to the Relationships element and
 * to a Relationship element whose Type is the drawing type, then runs the inherited process over
 * the XML that openStream supplies. The handler must be added before process is called.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Page;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

final class SheetRelationshipsExporter
extends PageExporter {
    private static final String ELEMENT_RELATIONSHIP = "Relationship";
    private static final String ATTR_TYPE = "Type";
    private static final String DRAWING_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing";

    SheetRelationshipsExporter() {
    }

    /**
     * The handler's action writes one drawing Relationship. Its Id comes from RelationIdGenerator
     * for the page number, and its Target is the page's drawing file. For page 3 the Target is
     * ../drawings/drawing3.xml.
     */
    @Override
    public final void writeContent(Page page) throws XMLStreamException, IOException {
        MatcherFactory conditionFactory = MatcherFactory.forContext(this.writerHelper);
        AllConditions drawingRelationship = new AllConditions(conditionFactory.elementMatcher(new QualifiedName(ELEMENT_RELATIONSHIP)), conditionFactory.attributeMatcher(new XmlAttribute(new AttributeName(ATTR_TYPE), DRAWING_TYPE)));
        // The start range is the Relationships element and the end range is the existing drawing
        // Relationship, both handed to ActionPart below.
        PairedAdjustmentMatcher matcher = new PairedAdjustmentMatcher(conditionFactory.elementMatcher(new QualifiedName("Relationships")), drawingRelationship);
        ActionPart filter = new ActionPart(new Action(){
            @Override
            public final void run() throws XMLStreamException {
                SheetRelationshipsExporter.this.writerHelper.writeStartElement(ELEMENT_RELATIONSHIP);
                SheetRelationshipsExporter.this.writerHelper.writeAttribute(ATTR_TYPE, DRAWING_TYPE);
                String relationId = RelationIdGenerator.getInstance().relationId(page.getNumber());
                SheetRelationshipsExporter.this.writerHelper.writeAttribute("Id", relationId);
                SheetRelationshipsExporter.this.writerHelper.writeAttribute("Target", "../drawings/drawing" + page.getNumber() + ".xml");
                SheetRelationshipsExporter.this.writerHelper.writeEndElement();
            }
        }, matcher.startRange(), matcher.endRange());
        this.addHandler(filter);
        super.process();
    }

    /**
     * The base content is the shared EMPTY_RELATIONSHIPS template.
     */
    @Override
    public final InputStream openStream() {
        return openXml(EMPTY_RELATIONSHIPS);
    }

    @Override
    public final String getPartName() {
        return "xl/worksheets/_rels/sheet1.xml.rels";
    }

    /**
     * The path uses the inherited page field, so page 2 gives xl/worksheets/_rels/sheet2.xml.rels.
     */
    @Override
    public final String getPartPath() {
        return "xl/worksheets/_rels/sheet" + page.getNumber() + ".xml.rels";
    }
}
