/*
 * Base for a filter that writes one page's zip entry. writeEntry stores the target page, opens the
 * filter over the input and the zip, hands off to the subclass's writeContent, and then resets the
 * filter.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Page;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

abstract class PageExporter extends AbstractXmlFilter implements ZipPageWriter
{
  /**
   * Set by writeEntry before writeContent runs.
   */
  Page page;

  public final void writeEntry(InputStream data, ZipOutputStream zip, Page target) throws XMLStreamException, IOException {
    this.page = target;
    super.open(data, zip);
    writeContent(target);
    super.reset();
  }
  abstract void writeContent(Page page)
    throws XMLStreamException, IOException;
}
