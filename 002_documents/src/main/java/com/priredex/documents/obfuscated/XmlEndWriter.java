/*
 * Writes one end tag to a given XMLStreamWriter when write is called. Separately, it gathers the
 * set of image format names that a document's pictures and texture fills use.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.Texture;

import java.util.HashSet;
import java.util.Set;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

class XmlEndWriter implements XmlWritable
{
	private XMLStreamWriter writer;
	
	XmlEndWriter(XMLStreamWriter writer) {
		this.writer = writer;
	}
	
	@Override
	public final void write() throws XMLStreamException {
		// Closes whatever element is innermost open on the writer, whatever its name.
		writer.writeEndElement();
	}
	
	private XmlEndWriter() {
		
	}
	
	static Set<String> collectImageFormats(Document document) {
		Set<String> set = new HashSet<>();

		for (Page page : document.getPages()) {
			for (Shape shape : page.getShapes()) {
				if( shape.getShapeType() == ShapeType.PICTURE) {
					Picture p = (Picture)shape;
					String extension = p.getFormatName();
					set.add(extension);
				} else {
					FillFormat fill = shape.getFillFormat();
					if( fill.getType() == FillFormatType.TEXTURE) {
						Texture p = fill.getTexture();
						String extension = p.getFormatName();
						set.add(extension);
					}
				}
			}
		}
		return set;
	}
}
