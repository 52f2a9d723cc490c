/*
 * Declares a part written once for each page, given an input stream, the zip output and the page.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Page;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

interface ZipPageWriter extends OfficePart {
    void writeEntry(InputStream inputStream, ZipOutputStream os, Page page)
            throws XMLStreamException, IOException;
}
