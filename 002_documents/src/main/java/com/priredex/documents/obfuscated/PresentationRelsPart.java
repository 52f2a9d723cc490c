/*
 * Writes ppt/_rels/presentation.xml.rels. It registers an action on the Relationships element that
 * appends one slide relationship for each page after the first, then runs process. Each
 * relationship uses the same page number plus 10 that PresentationPart uses for its r:id values.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.Page;

import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamException;

/**
 * The implementation writes ppt/_rels/presentation.xml.rels.
 */
final class PresentationRelsPart extends AbstractDocumentWriter {

    private static final String RELS_PATH = "ppt/_rels/presentation.xml.rels";

    @Override
    public void writeBody(Document document) throws XMLStreamException, IOException {

        List<Page> pages = document.getPages();

        Action pageIterator = createRelIterator(pages);

        MatcherFactory matcherFactory = MatcherFactory.forContext(writerHelper);
        Condition relationships = matcherFactory.elementMatcher(new QualifiedName("Relationships"));
        addHandler(new ActionPart(pageIterator, Condition.FALSE, relationships));

        super.process();
    }

    private Action createRelIterator(final List<Page> pages) {
        return new Action() {
            public void run() throws XMLStreamException {
                // A single page adds nothing; with zero pages the loop bound 2 < 1 also stops it.
                if (pages.size() == 1) {
                    return;
                }
                // one slide relationship for every page after the first one
                for (int i = 2; i < pages.size() + 1; i++) {
                    writerHelper.writeStartElement("Relationship");
                    writerHelper.writeAttribute("Id", "rId" + String.valueOf(i + 10));
                    writerHelper.writeAttribute("Type", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide");
                    writerHelper.writeAttribute("Target", "slides/slide" + i + ".xml");
                    writerHelper.writeEndElement();
                }
            }
        };
    }

    public String getPartPath() {
        return RELS_PATH;
    }

    public String getPartName() {
        return RELS_PATH;
    }
}
