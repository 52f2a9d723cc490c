package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Page;

import java.io.InputStream;

/**
 * The relationships of a page's part, at the path that the page's number fills in.
 */
final class PageRelationshipsPart extends RelationshipWriter {
    private final String pathFormat;

    /**
     * @param pathFormat the path of the part with %d for the page's number
     */
    PageRelationshipsPart(final ExportType exportType, final String pathFormat) {
        super(exportType);
        this.pathFormat = pathFormat;
    }

    @Override
    String pathFor(final Page page) {
        return String.format(pathFormat, page.getNumber());
    }

    @Override
    public InputStream openStream() {
        return openXml(EMPTY_RELATIONSHIPS);
    }

    public String getPartName() {
        return String.format(pathFormat, 1);
    }
}
