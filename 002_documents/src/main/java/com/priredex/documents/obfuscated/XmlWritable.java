package com.priredex.documents.obfuscated;

import javax.xml.stream.XMLStreamException;

interface XmlWritable {

	/**
	 * Allows this writable xml element to write itself.
	 */

	void write() throws XMLStreamException;

}
