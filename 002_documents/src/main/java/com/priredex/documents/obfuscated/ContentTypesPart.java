package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the content types of an OOXML package: the image formats of the document's pictures and
 * textures, and the parts of the pages after the first, which the template holds.
 */
final class ContentTypesPart extends AbstractDocumentWriter {

    private static final String PATH = "[Content_Types].xml";

    private final String[] pagePartFormats;
    private final String[] pageContentTypes;

    /**
     * @param pagePartFormats the part names of a page, with %d for the page's number
     * @param pageContentTypes the content type of each part
     */
    ContentTypesPart(String[] pagePartFormats, String[] pageContentTypes) {
        this.pagePartFormats = pagePartFormats;
        this.pageContentTypes = pageContentTypes;
    }

    @Override
    public void writeBody(final Document document) throws XMLStreamException, IOException {
        Condition types = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("Types"));
        addHandler(new ActionPart(new Action() {
            public void run() throws XMLStreamException {
                for (String format : ImageFormatCollector.collectPictureFormats(document)) {
                    writerHelper.writeStartElement("Default");
                    writerHelper.writeAttribute("Extension", format);
                    writerHelper.writeAttribute("ContentType", "image/" + format);
                    writerHelper.writeEndElement();
                }
                for (int number = 2; number <= document.getPages().size(); number++) {
                    for (int i = 0; i < pagePartFormats.length; i++) {
                        writerHelper.writeStartElement("Override");
                        writerHelper.writeAttribute("PartName", String.format(pagePartFormats[i], number));
                        writerHelper.writeAttribute("ContentType", pageContentTypes[i]);
                        writerHelper.writeEndElement();
                    }
                }
            }
        }, Condition.FALSE, types));
        process();
    }

    public String getPartName() {
        return PATH;
    }

    public String getPartPath() {
        return PATH;
    }
}
