/*
 * Contract for one section of a streamed XML document: begin it, write its remaining content or
 * skip it, close it, ask whether it is finished or has more, and read the placement it is on now.
 */
package com.priredex.documents.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

interface DocumentPart
{
  public abstract void begin()
    throws XMLStreamException, IOException;

  public abstract void writeEnd()
    throws XMLStreamException;

  public abstract void skip()
    throws XMLStreamException;

  public abstract void writeRemaining()
    throws XMLStreamException, IOException;

  public abstract boolean hasMore();

  public abstract boolean isFinished();

  public abstract Placement currentItem();
}
