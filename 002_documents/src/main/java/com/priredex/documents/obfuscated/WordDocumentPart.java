package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the pages into the body of a DOCX document: the template's paragraphs before the section
 * properties are copied for every page, which fills them with its shapes.
 */
final class WordDocumentPart extends AbstractDocumentWriter {

    private static final String PATH = "word/document.xml";

    @Override
    public void writeBody(Document document) throws XMLStreamException, IOException {
        MatcherFactory m = MatcherFactory.forContext(writerHelper);
        Condition paragraph = m.elementMatcher(new QualifiedName("w", "p"));
        Condition sectionProperties = m.elementMatcher(new QualifiedName("w", "sectPr"));
        SequenceMatcher pages = new SequenceMatcher(paragraph, sectionProperties);

        DocumentContext c = new DocumentContext(writerHelper.reader, pages, pages);
        addHandler(c);
        addHandler(new ActionPart(new BookmarkPageWriter(writerHelper, c, document), sectionProperties, Condition.FALSE));
        process();
    }

    public String getPartName() {
        return PATH;
    }

    public String getPartPath() {
        return PATH;
    }
}
