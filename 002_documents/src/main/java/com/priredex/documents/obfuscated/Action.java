package com.priredex.documents.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * A block of code without arguments or result.
 */

interface Action
{
	public static final Action NOOP = new Action() { public final void run() throws XMLStreamException { } };

	/**
	 * Executes this action.
	 */
	void run() throws XMLStreamException, IOException;
}
