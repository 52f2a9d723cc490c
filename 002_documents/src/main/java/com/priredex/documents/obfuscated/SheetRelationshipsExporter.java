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

    @Override
    public final void writeContent(Page page) throws XMLStreamException, IOException {
        MatcherFactory conditionFactory = MatcherFactory.forContext(this.writerHelper);
        AllConditions cond1 = new AllConditions(conditionFactory.elementMatcher(new QualifiedName("Relationship")), conditionFactory.attributeMatcher(new XmlAttribute(new AttributeName("Type"), "http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing")));
        PairedAdjustmentMatcher matcher = new PairedAdjustmentMatcher(conditionFactory.elementMatcher(new QualifiedName("Relationships")), cond1);
        PageLinkWriter filter = new PageLinkWriter(new Action(){
            @Override
            public final void run() throws XMLStreamException {
                SheetRelationshipsExporter.this.writerHelper.writeStartElement("Relationship");
                SheetRelationshipsExporter.this.writerHelper.writeAttribute("Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing");
                String relationId = RelationIdGenerator.getInstance().relationId(page.getNumber());
                SheetRelationshipsExporter.this.writerHelper.writeAttribute("Id", relationId);
                SheetRelationshipsExporter.this.writerHelper.writeAttribute("Target", "../drawings/drawing" + page.getNumber() + ".xml");
                SheetRelationshipsExporter.this.writerHelper.writeEndElement();
            }
        }, matcher.startRange(), matcher.endRange());
        this.addHandler(filter);
        super.process();
    }

    @Override
    public final InputStream openStream() {
        return openXml(EMPTY_RELATIONSHIPS);
    }

    @Override
    public final String getPartName() {
        return "xl/worksheets/_rels/sheet1.xml.rels";
    }

    @Override
    public final String getPartPath() {
        return "xl/worksheets/_rels/sheet" + page.getNumber() + ".xml.rels";
    }
}
