/*
 * Copies the raw bytes of pictures and textures into a zip archive as media entries, under a
 * folder chosen once from the export type at construction. writeMedia walks the pages from last to
 * first and writes each picture shape, then makes a second pass over the same pages for shapes
 * filled with a texture. Entry names come from UnitFormatter and the bytes are written through
 * ZipDocumentRewriter.writeEntry, both using the stream held since construction.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.DocumentException;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.Page;
import com.priredex.documents.Picture;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.Texture;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipOutputStream;

import javax.xml.stream.XMLStreamException;

class MediaWriter {

	private static final String XLSX_MEDIA_PREFIX = "xl/media/";
	private static final String DOCX_MEDIA_PREFIX = "word/media/";
	private static final String PPTX_MEDIA_PREFIX = "ppt/media/";
	private static final String PICTURES_PREFIX = "Pictures/";

	private ZipOutputStream zipStream;

	private String mediaPrefix;

	MediaWriter(ZipOutputStream zipStream, ExportType exportType) {
		this.zipStream = zipStream;
		this.mediaPrefix = mediaPrefixFor(exportType);
	}

	/**
	 * OpenDocument types map to Pictures/ before the PPTX, DOCX and XLSX checks run; any other
	 * type leaves the result null.
	 */
	private static String mediaPrefixFor(ExportType exportType) {
		String result = null;

		if( ExportType.isOpenDocument(exportType) ) {
			result = PICTURES_PREFIX;
		} else {

			if( exportType == ExportType.PPTX )
				result = PPTX_MEDIA_PREFIX;
			else if( exportType == ExportType.DOCX )
				result = DOCX_MEDIA_PREFIX;
			else if( exportType == ExportType.XLSX )
				result = XLSX_MEDIA_PREFIX;
		}
		return result;
	}

	public final void writeMedia(Document document) throws IOException, DocumentException, XMLStreamException {
		List<Page> pages = document.getPages();
		int n = pages.size();

		for (int i = n - 1; i >= 0; i-- ) {
			Page page = pages.get(i);
			
			List<Shape> shapes = page.getShapes();

			for (Shape shape : shapes) {
				// Only picture shapes are cast and written here; texture fills on any shape are
				// left to writeTextures.
				if( shape.getShapeType() == ShapeType.PICTURE) {
					Picture picture = (Picture)shape;
					writePicture(picture);
				}
			}
		}
		writeTextures(document);
	}

	private void writeTextures(Document document) throws IOException {
		List<Page> pages = document.getPages();
		int n = pages.size();

		for (int i = n - 1; i >= 0; i-- ) {
			Page page = pages.get(i);
			List<Shape> shapes = page.getShapes();

			for (Shape shape : shapes) {
				FillFormat fill = shape.getFillFormat();
				// Every shape is checked, pictures included, because only the fill type decides.
				if( fill.getType() == FillFormatType.TEXTURE) {
					Texture texture = fill.getTexture();
					writeTexture(texture);
				}
			}
		}
	}

	private void writePicture(Picture picture) throws IOException {
		// For a DOCX export the entry name is word/media/ followed by the name UnitFormatter gives
		// the picture.
		String filename = mediaPrefix + UnitFormatter.pictureName(picture);
		ZipDocumentRewriter.writeEntry(zipStream, filename, picture.getData());
	}

	private void writeTexture(Texture texture) throws IOException {
		String textureName = mediaPrefix + UnitFormatter.textureName(texture);
		ZipDocumentRewriter.writeEntry(zipStream, textureName, texture.getData());
	}

	private MediaWriter() {

	}

	@SuppressWarnings("unused")
	private static String formatDates(SimpleDateFormat sdf, Date[] dates) {
		if(dates.length == 0)
			return "[]";

		StringBuilder buffer = new StringBuilder("[");
		for (int i = 0; i < dates.length; i++) {
			String date = sdf.format(dates[i]);
			buffer.append(date);
			if(i != dates.length - 1)
				buffer.append(",");
		}
		buffer.append("]");
		return buffer.toString();
	}
}
