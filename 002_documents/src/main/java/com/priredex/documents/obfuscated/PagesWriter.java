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
	final void writeBody2(Document document) throws XMLStreamException {
		MatcherFactory m = MatcherFactory.forContext(writerContext);
		
		Condition drawPage = m.elementMatcher(new ElementName("draw", "page"));
		Condition presentationSettings = m.elementMatcher(new ElementName("presentation", "settings"));
		SequenceMatcher sm = new SequenceMatcher(drawPage, presentationSettings);
		
		DocumentContext c = new DocumentContext(writerContext.reader, sm, sm);
		
		addHandler(c);
		
		PageShapesWriter w = new PageShapesWriter(writerContext, c, document);
		PageLinkWriter l = new PageLinkWriter(w, presentationSettings, Condition.FALSE);

		addHandler(l);
	}
	
	@Override
	final void writePage(Page page) throws XMLStreamException {
		writerContext.writeStartElement("style", "style");
		writerContext.writeNamespacedElement("style", "name", pageName(page));
		writerContext.writeNamespacedElement("style", "family", "drawing-page");

		writerContext.writeStartElement("style", "drawing-page-properties");
		
		PageVisibilityType visibilityType = page.getVisibility();
		
		if( visibilityType != PageVisibilityType.VISIBLE)
			writerContext.writeNamespacedElement("presentation", "visibility", "hidden");
		
		writerContext.writerHelper.endElementWriter.write();
		
		writerContext.writerHelper.endElementWriter.write(); // style:style element
	}
}
