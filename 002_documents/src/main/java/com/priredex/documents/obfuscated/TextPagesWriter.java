package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.Shape;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the pages at the end of the text of an ODT document: each page is a paragraph holding its
 * shapes, and every page after the first starts on a new page.
 */
final class TextPagesWriter extends OdfContentWriter {

	TextPagesWriter() {
		super(ExportType.ODT);
	}

	@Override
	final void writeBodyContent(final Document document) throws XMLStreamException {
		final SvgShapeWriter shapeWriter = new SvgShapeWriter(writerHelper, ExportType.ODT);
		Condition text = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("office", "text"));
		addHandler(new ActionPart(new Action() {
			public void run() throws XMLStreamException {
				for (Page page : document.getPages()) {
					writerHelper.writeStartElement("text", "p");
					writerHelper.writeAttribute("text", "style-name", pageName(page));
					for (Shape shape : page.getShapes()) {
						shapeWriter.writeShape(shape);
					}
					writerHelper.writeEndElement();
				}
			}
		}, Condition.FALSE, text));
	}

	@Override
	final void writePage(Page page) throws XMLStreamException {
		writerHelper.writeStartElement("style", "style");
		writerHelper.writeAttribute("style", "name", pageName(page));
		writerHelper.writeAttribute("style", "family", "paragraph");
		if (page.getNumber() > 1) {
			writerHelper.writeStartElement("style", "paragraph-properties");
			writerHelper.writeAttribute("fo", "break-before", "page");
			writerHelper.writeEndElement();
		}
		writerHelper.writeEndElement();
	}
}
