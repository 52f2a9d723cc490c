/*
 * Describes one part of an office package: its name, path, content type, whether it is required,
 * and a stream of its bytes.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.stream.XMLStreamException;

interface OfficePart
{
  String getPartName();

  String getContentType();

  InputStream openStream() throws XMLStreamException, IOException;

  String getPartPath();

  boolean isRequired();
}
