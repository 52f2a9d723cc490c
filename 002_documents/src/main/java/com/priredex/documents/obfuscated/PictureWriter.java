/*
 * Writes a pic element in three sections. First come the non-visual properties: the serial number
 * as the id, plus the picture's name. Next is a blipFill that stretches the image whose
 * relationship id is "rId" plus that same serial number. Last, DrawingShapeWriter's writeShape
 * adds the shape properties before pic closes.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.ExportType;
import com.priredex.documents.Picture;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a picture as a DrawingML pic element whose blip refers to the picture's relationship.
 */
final class PictureWriter extends DrawingShapeWriter {

    PictureWriter(PartWriter writer, ExportType exportType) {
        super(writer, exportType);
    }

    final void writePicture(Picture picture) throws XMLStreamException {
        writer.writeStartElement(prefix, "pic");

        writer.writeStartElement(prefix, "nvPicPr");
        writer.writeStartElement(prefix, "cNvPr");
        writer.writeAttribute("id", String.valueOf(picture.getSerialNumber()));
        writer.writeAttribute("name", picture.getName());
        writer.writeEndElement();
        writer.writeEmptyElement(prefix, "cNvPicPr");
        // Only PPTX gets an empty nvPr; the DOCX picture nested in ShapeWriter's anchor has none.
        if (exportType == ExportType.PPTX) {
            writer.writeEmptyElement(prefix, "nvPr");
        }
        writer.writeEndElement();

        writer.writeStartElement(prefix, "blipFill");
        writer.writeStartElement("a", "blip");
        // A serial number of 7 gives r:embed="rId7".
        writer.writeAttribute("r:embed", "rId" + picture.getSerialNumber());
        writer.writeEndElement();
        writer.writeStartElement("a", "stretch");
        writer.writeEmptyElement("a", "fillRect");
        writer.writeEndElement();
        writer.writeEndElement();

        writeShape(picture);
        writer.writeEndElement();
    }
}
