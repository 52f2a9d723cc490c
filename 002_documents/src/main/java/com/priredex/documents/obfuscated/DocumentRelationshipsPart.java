package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Hyperlink;
import com.priredex.documents.HyperlinkType;
import com.priredex.documents.Page;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * The relationships of a DOCX document, which holds the shapes of all the pages in one part.
 */
final class DocumentRelationshipsPart extends RelationshipWriter implements ZipEntryWriter {

    private static final String PATH = "word/_rels/document.xml.rels";

    DocumentRelationshipsPart() {
        super(ExportType.DOCX);
    }

    public void writeEntry(InputStream inputStream, ZipOutputStream os, final Document document)
            throws XMLStreamException, IOException {
        open(inputStream, os);
        Condition relationships = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("Relationships"));
        addHandler(new ActionPart(new Action() {
            public void run() throws XMLStreamException {
                for (Page page : document.getPages()) {
                    writeShapeRelationships(page);
                }
            }
        }, Condition.FALSE, relationships));
        process();
        reset();
    }

    /**
     * A link to a page is a bookmark of the document: only links to other documents are related.
     */
    @Override
    void writeHyperlinkRelationship(Hyperlink hyperlink) throws XMLStreamException {
        if (hyperlink.getHyperlinkType() == HyperlinkType.EXTERNAL) {
            super.writeHyperlinkRelationship(hyperlink);
        }
    }

    @Override
    String pathFor(Page page) {
        return PATH;
    }

    public String getPartName() {
        return PATH;
    }
}
