/*
 * Copies character data from a StAX reader to a writer, with an optional replacement text.
 * writeCurrent writes the replacement if one is set, or else the reader's current text. The
 * replacement stays in force until setText(null).
 */
package com.priredex.documents.obfuscated;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

class XmlTextCopier
{
  String text = null;
  final XMLStreamReader reader;
  final XMLStreamWriter writer;

  public void writeCurrent()
    throws XMLStreamException
  {
    // reader.getText only works on a text-bearing event, so without a replacement this must be
    // called while the reader is on such an event.
    writeCharacters(this.text != null ? this.text : this.reader.getText());
  }

  XmlTextCopier(XMLStreamReader reader, XMLStreamWriter writer) {
    this.reader = reader;
    this.writer = writer;
  }

  void setText(String text) {
    this.text = text;
  }

  void writeCharacters(String text) throws XMLStreamException {
    this.writer.writeCharacters(text);
  }
}
