/*
 * Fills the template's office:meta element with the document's properties. An ActionPart whose
 * start condition never matches runs the writer before the meta end tag, and process copies the
 * rest of the template around that output. Each property becomes one element only when it has a
 * value.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.DocumentProperties;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the document properties into the meta part of an OpenDocument package. Empty texts and
 * dates that were never set are left out.
 */
final class MetaPart extends AbstractDocumentWriter {

    private static final String PATH = "meta.xml";

    @Override
    public void writeBody(Document document) throws XMLStreamException, IOException {
        final DocumentProperties properties = document.getDocumentProperties();
        Condition meta = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("office", "meta"));
        addHandler(new ActionPart(new Action() {
            public void run() throws XMLStreamException {
                // Application and version are joined by a slash, so the value is never empty and
                // the generator element is always written, even as just "/" when both are empty.
                writeProperty("meta", "generator", properties.getApplication() + "/" + properties.getAppVersion());
                writeProperty("dc", "title", properties.getTitle());
                writeProperty("dc", "subject", properties.getSubject());
                writeProperty("dc", "description", properties.getDescription());
                writeProperty("meta", "keyword", properties.getKeywords());
                writeProperty("meta", "initial-creator", properties.getCreator());
                // The last modifier goes into dc:creator, while the original creator goes into
                // meta:initial-creator.
                writeProperty("dc", "creator", properties.getLastModifiedBy());
                writeDate("meta", "creation-date", properties.getCreated());
                writeDate("dc", "date", properties.getModified());
                writeDate("meta", "print-date", properties.getLastPrinted());
            }
        }, Condition.FALSE, meta));
        process();
    }

    private void writeProperty(String prefix, String name, String value) throws XMLStreamException {
        // Values are taken to be non-null; an empty string writes nothing, so unset properties
        // leave no empty elements behind.
        if (value.length() > 0) {
            writerHelper.writeStartElement(prefix, name);
            writerHelper.writeText(value);
            writerHelper.writeEndElement();
        }
    }

    private void writeDate(String prefix, String name, Date date) throws XMLStreamException {
        // A time of zero milliseconds, the epoch, counts as never set. Other dates are formatted
        // in the default time zone, with no zone suffix, in the pattern year-month-day, a literal
        // T, then hours, minutes and seconds.
        if (date.getTime() != 0) {
            writeProperty(prefix, name, new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date));
        }
    }

    public String getPartName() {
        return PATH;
    }

    public String getPartPath() {
        return PATH;
    }
}
