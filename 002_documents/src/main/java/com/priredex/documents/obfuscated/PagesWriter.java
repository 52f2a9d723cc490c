/*
 * Produces ODP content in two parts. writePage emits one drawing-page style per page, and
 * writeBodyContent registers handlers that hand the draw:page range, up to presentation:settings,
 * to a PageShapesWriter.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.PageVisibilityType;

import javax.xml.stream.XMLStreamException;

final class PagesWriter extends OdfContentWriter {

	PagesWriter() {
		super(ExportType.ODP);
	}

	@Override
	final void writeBodyContent(Document document) throws XMLStreamException {
		MatcherFactory m = MatcherFactory.forContext(writerHelper);
		
		Condition drawPage = m.elementMatcher(new QualifiedName("draw", "page"));
		Condition presentationSettings = m.elementMatcher(new QualifiedName("presentation", "settings"));
		SequenceMatcher sm = new SequenceMatcher(drawPage, presentationSettings);
		
		// The start and the end of the context both use the same
		// draw:page-then-presentation:settings sequence matcher.
		DocumentContext c = new DocumentContext(writerHelper.reader, sm, sm);
		
		addHandler(c);
		
		PageShapesWriter w = new PageShapesWriter(writerHelper, c, document);
		// Runs the page writer on reaching presentation:settings, with Condition.FALSE as the end
		// condition.
		ActionPart l = new ActionPart(w, presentationSettings, Condition.FALSE);

		addHandler(l);
	}
	
	@Override
	final void writePage(Page page) throws XMLStreamException {
		writerHelper.writeStartElement("style", "style");
		// The name comes from pageName, the same value PageShapesWriter writes as draw:style-name,
		// which ties each page to this style.
		writerHelper.writeAttribute("style", "name", pageName(page));
		writerHelper.writeAttribute("style", "family", "drawing-page");

		writerHelper.writeStartElement("style", "drawing-page-properties");
		
		PageVisibilityType visibilityType = page.getVisibility();
		
		// Any visibility other than VISIBLE is written as hidden; visible pages get no attribute.
		if( visibilityType != PageVisibilityType.VISIBLE)
			writerHelper.writeAttribute("presentation", "visibility", "hidden");
		
		writerHelper.writeEndElement();
		
		writerHelper.writeEndElement(); // style:style element
	}
}
