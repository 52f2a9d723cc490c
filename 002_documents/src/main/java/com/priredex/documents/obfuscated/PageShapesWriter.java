/*
 * Writes the body of each draw:page in ODP content. copyPageElement opens the page element with
 * its name, the style name shared with the page's drawing-page style, and the Default master page.
 * writePageContent then emits every shape through an SvgShapeWriter set up for ODP and closes that
 * element. finishPart copies the reader's current element and its attributes straight to the
 * output.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.Shape;

import javax.xml.stream.XMLStreamException;

final class PageShapesWriter extends PageXmlWriter {

	private SvgShapeWriter shapeWriter;
	
	PageShapesWriter(PartWriter aWriterContext, DocumentContext aContext, Document document) {
		super(aWriterContext, aContext, document);
		
		this.shapeWriter = new SvgShapeWriter(aWriterContext, ExportType.ODP);
	}
	
	@Override
	final void writePageContent(Page page) throws XMLStreamException {
		for (Shape shape : page.getShapes())
			shapeWriter.writeShape(shape);

		/*
		 * end page element
		 */
		
		XmlWritable e = new XmlEndWriter(writerContext.writerHelper.writer);
		e.write();
	}
	
	private void reset() throws XMLStreamException {
		
		/* 
		 * end page element
		 */
		XmlWritable e = new XmlEndWriter(writerContext.writerHelper.writer);
		e.write();
	}
	
	@Override
	final void finishPart() throws XMLStreamException {
		XmlElementCopier c = new XmlElementCopier(writerContext.reader, writerContext.writerHelper.writer);
		AttributeRewriter a = new AttributeRewriter(writerContext.reader, writerContext.writerHelper.writer);
		
		c.copyElement();
		a.copyAttributes();
	}
	
	@Override
	final void copyPageElement(Page page, XmlElementCopier copier, AttributeRewriter attrRewriter) throws XMLStreamException {
		copier.startElement("draw", "page");
		
		attrRewriter.writeAttribute("draw", "name", page.getName());
		attrRewriter.writeAttribute("draw", "style-name", OdfContentWriter.pageName(page));
		attrRewriter.writeAttribute("draw", "master-page-name", "Default");
	}
	
}
