/*
 * Turns the document model's shapes, pictures, paragraphs and text runs into ODF style XML,
 * streaming elements and attributes through one PartWriter. writeShapeStyle, writeParagraphStyle,
 * writeRunStyle and writeTextStyle each open a style:style element, name it from the object's
 * serial number or id, write one property child and close both elements, so other markup can refer
 * to the style by that name. Every format-dependent string comes from an enum mapping keyed on the
 * stored ExportType. The private methods write the same property groups piece by piece, and the
 * static helpers work out rotation angles and pivot points for TextRotationType values.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.BaselineType;
import com.priredex.documents.CropFormat;
import com.priredex.documents.ExportType;
import com.priredex.documents.FillFormat;
import com.priredex.documents.FillFormatType;
import com.priredex.documents.HorizontalAlignmentType;
import com.priredex.documents.Paragraph;
import com.priredex.documents.Picture;
import com.priredex.documents.Run;
import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;
import com.priredex.documents.StrokeFormat;
import com.priredex.documents.StrokeFormatType;
import com.priredex.documents.TextBox;
import com.priredex.documents.TextFormat;
import com.priredex.documents.TextRotationType;
import com.priredex.documents.Texture;
import com.priredex.documents.VerticalAlignmentType;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.xml.stream.XMLStreamException;

/**
 * Writes shape, paragraph, run, fill, stroke, and text-formatting styles into
 * ODF XML elements.
 */
class OdfStyleWriter {

	/**
	 * Destination of every element and attribute written here; start and end calls must pair up on
	 * it, so each style method closes exactly what it opens.
	 */
	PartWriter writer;
	/**
	 * Passed to every enum mapping (styleFor, toExportValue, getValueFor, toExportName) so the
	 * same model yields the strings of the chosen output format.
	 */
	ExportType exportType;

	OdfStyleWriter(final PartWriter partWriter, final ExportType format) {
		this.writer = partWriter;
		this.exportType = format;
	}

	/** Writes a shape style with graphic properties, fill, stroke, and text box sections. */
	final void writeShapeStyle(final Shape shape) throws XMLStreamException {
		// Opens the outer style element; it stays open until the last writeEndElement, so
		// everything below lands inside it or inside its graphic-properties child.
		writer.writeStartElement("style", "style");
		// Names the style from the shape's serial number, e.g. serial 7 gives gr7; the same serial
		// later builds the gradient name, which keeps the two paired.
		writer.writeAttribute("style", "name", "gr" + shape.getSerialNumber());
		writer.writeAttribute("style", "family", "graphic");
		writer.writeAttribute("style", "parent-style-name", "standart");

		// Every graphic attribute below goes on this one element, and no child element is opened
		// inside it, so the attribute writes all happen while it is the current element.
		writer.writeStartElement("style", "graphic-properties");
		writer.writeAttribute("style", "wrap", "run-through");
		writer.writeAttribute("style", "run-through", "foreground");
		// Opacity is the complement of fill transparency: transparency 0.25 gives alpha 0.75,
		// which toPercent formats; zero transparency gives full opacity.
		float l_alpha = 1.0f - shape.getFillFormat().getTransparency();
		writer.writeAttribute("draw", "opacity", UnitFormatter.toPercent(l_alpha));
		writer.writeAttribute("draw", "auto-grow-height", "false");

		StrokeFormat stroke = shape.getStrokeFormat();
		StrokeFormatType type = stroke.getType();
		// Stroke width is held in points and converted to centimetres before formatting.
		String wCm = UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth()));
		writer.writeAttribute("svg", "stroke-width", wCm);
		String hex = UnitFormatter.toHexColor(stroke.getColor());
		writer.writeAttribute("svg", "stroke-color", hex);

		// The five dash-like types set draw:stroke to dash and move the type's export string into
		// draw:stroke-dash; every other type writes its export string straight into draw:stroke.
		switch (type) {
			case DASH:
			case DASH_DOT:
			case DOT:
			case LONG_DASH:
			case LONG_DASH_DOT:
				writer.writeAttribute("draw", "stroke", "dash");
				writer.writeAttribute("draw", "stroke-dash", type.styleFor(exportType));
				break;
			default:
				writer.writeAttribute("draw", "stroke", type.styleFor(exportType));
				break;
		}

		FillFormat fill = shape.getFillFormat();
		int serial = shape.getSerialNumber();
		FillFormatType fillType = fill.getType();
		// draw:fill always carries the mapped type; only SOLID, GRADIENT and TEXTURE add detail
		// attributes, and any other type stops at this one.
		writer.writeAttribute("draw", "fill", fillType.toExportValue(exportType));

		if (fillType == FillFormatType.SOLID) {
			writer.writeAttribute("draw", "fill-color",
					UnitFormatter.toHexColor(fill.getColor()));
		} else if (fillType == FillFormatType.GRADIENT) {
			// Refers by name to a gradient definition, so the name must match that definition's
			// name; serial 7 gives Gradient_7.
			writer.writeAttribute("draw", "fill-gradient-name",
					"Gradient_" + serial);
		} else if (fillType == FillFormatType.TEXTURE) {
			Texture texture = fill.getTexture();
			writer.writeAttribute("draw", "fill-image-name",
					UnitFormatter.textureName(texture));
			// Texture offsets go to formatCentimeters as they are, without the pointsToCm step
			// used for the stroke width and the margins.
			writer.writeAttribute("draw", "fill-image-ref-point-x",
					UnitFormatter.formatCentimeters(texture.getOffsetX()));
			writer.writeAttribute("draw", "fill-image-ref-point-y",
					UnitFormatter.formatCentimeters(texture.getOffsetY()));
			writer.writeAttribute("draw", "fill-image-ref-point",
					texture.getAlignment().getValueFor(exportType));
		}

		// Text-area alignment and padding are written only when the shape has text content.
		if (shape.hasTextContent()) {
			TextBox textBox = shape.getTextBox();
			VerticalAlignmentType vertAlign = textBox.getVerticalAlignment();
			writer.writeAttribute("draw", "textarea-vertical-align",
					vertAlign.getValueFor(exportType));

			// Requires at least one paragraph; the first paragraph's horizontal alignment stands
			// for the whole text area.
			Paragraph firstParagraph = textBox.getParagraphs().get(0);
			HorizontalAlignmentType horizAlign = firstParagraph.getHorizontalAlignment();
			writer.writeAttribute("draw", "textarea-horizontal-align",
					horizAlign.toExportName(exportType));
			writer.writeAttribute("draw", "fit-to-size",
					"false");
			// fit-to-contour mirrors the wrap flag as the string true or false.
			writer.writeAttribute("draw", "fit-to-contour",
					String.valueOf(textBox.isWrapText()));

			// Margins are converted from points to centimetres and written in top, bottom, left,
			// right order.
			String topCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getTopMargin()));
			writer.writeAttribute("fo", "padding-top", topCm);
			String botCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getBottomMargin()));
			writer.writeAttribute("fo", "padding-bottom", botCm);
			String leftCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getLeftMargin()));
			writer.writeAttribute("fo", "padding-left", leftCm);
			String rightCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getRightMargin()));
			writer.writeAttribute("fo", "padding-right", rightCm);
		}

		// The cast relies on every shape reporting PICTURE being a Picture instance; any other
		// class would fail here with ClassCastException.
		if (shape.getShapeType() == ShapeType.PICTURE) {
			Picture picture = (Picture) shape;
			// Uses the two-argument writeAttribute form, unlike the prefixed calls around it.
			writer.writeAttribute("graphicProps", "standard");
			String bright = UnitFormatter.toPercent(picture.getBrightness());
			writer.writeAttribute("draw", "luminance", bright);
			String contr = UnitFormatter.toPercent(picture.getContrast());
			writer.writeAttribute("draw", "contrast", contr);
			// Gamma and the red, green and blue channels are fixed values; only luminance and
			// contrast come from the picture.
			writer.writeAttribute("draw", "gamma", "100%");
			writer.writeAttribute("draw", "red", "0%");
			writer.writeAttribute("draw", "green", "0%");
			writer.writeAttribute("draw", "blue", "0%");
			if (picture.hasCropFormat()) {
				CropFormat crop = picture.getCropFormat();
				String t = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getTop()));
				String r = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getRight()));
				String b = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getBottom()));
				String l = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getLeft()));
				// Joins the four edges in top, right, bottom, left order, so edges a, b, c, d
				// become rect(a, b, c, d).
				String clipValue = t + ", " + r + ", " + b + ", " + l;
				writer.writeAttribute("fo", "clip",
						"rect(" + clipValue + ")");
			}
			// Reuses l_alpha for the image's own opacity, again one minus the fill transparency.
			l_alpha = 1.0f - picture.getFillFormat().getTransparency();
			writer.writeAttribute("draw", "image-opacity",
					UnitFormatter.toPercent(l_alpha));
			// Places the picture by offsets from the left and top, both measured relative to the
			// paragraph.
			writer.writeAttribute("style", "horizontal-pos", "from-left");
			writer.writeAttribute("style", "vertical-pos", "from-top");
			writer.writeAttribute("style", "vertical-rel", "paragraph");
			writer.writeAttribute("style", "horizontal-rel", "paragraph");
		}

		// Closes graphic-properties first, then the outer style element; dropping or reordering
		// either leaves the XML unbalanced.
		writer.writeEndElement();

		writer.writeEndElement();
	}

	/** Writes the graphic-properties element. Opacity, wrap, fill, stroke, text box, picture. */
	private void writeShapeProperties(final Shape shape) throws XMLStreamException {
		// Writes the same graphic-properties element, with the same attributes in the same order,
		// as writeShapeStyle does, but opens no outer style, so the caller must already have one
		// open.
		writer.writeStartElement("style", "graphic-properties");
		writer.writeAttribute("style", "wrap", "run-through");
		writer.writeAttribute("style", "run-through", "foreground");
		float l_opacity = 1.0f - shape.getFillFormat().getTransparency();
		writer.writeAttribute("draw", "opacity", UnitFormatter.toPercent(l_opacity));
		writer.writeAttribute("draw", "auto-grow-height", "false");

		StrokeFormat stroke = shape.getStrokeFormat();
		StrokeFormatType type = stroke.getType();
		String wCm = UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth()));
		writer.writeAttribute("svg", "stroke-width", wCm);
		String hex = UnitFormatter.toHexColor(stroke.getColor());
		writer.writeAttribute("svg", "stroke-color", hex);

		switch (type) {
			case DASH:
			case DASH_DOT:
			case DOT:
			case LONG_DASH:
			case LONG_DASH_DOT:
				writer.writeAttribute("draw", "stroke", "dash");
				writer.writeAttribute("draw", "stroke-dash", type.styleFor(exportType));
				break;
			default:
				writer.writeAttribute("draw", "stroke", type.styleFor(exportType));
				break;
		}

		FillFormat fill = shape.getFillFormat();
		// The serial is read only to build the gradient name below.
		int serial = shape.getSerialNumber();
		FillFormatType fillType = fill.getType();
		writer.writeAttribute("draw", "fill", fillType.toExportValue(exportType));

		if (fillType == FillFormatType.SOLID) {
			writer.writeAttribute("draw", "fill-color",
					UnitFormatter.toHexColor(fill.getColor()));
		} else if (fillType == FillFormatType.GRADIENT) {
			writer.writeAttribute("draw", "fill-gradient-name",
					"Gradient_" + serial);
		} else if (fillType == FillFormatType.TEXTURE) {
			Texture texture = fill.getTexture();
			writer.writeAttribute("draw", "fill-image-name",
					UnitFormatter.textureName(texture));
			writer.writeAttribute("draw", "fill-image-ref-point-x",
					UnitFormatter.formatCentimeters(texture.getOffsetX()));
			writer.writeAttribute("draw", "fill-image-ref-point-y",
					UnitFormatter.formatCentimeters(texture.getOffsetY()));
			writer.writeAttribute("draw", "fill-image-ref-point",
					texture.getAlignment().getValueFor(exportType));
		}

		// As in writeShapeStyle, the get(0) below needs at least one paragraph when the shape has
		// text content.
		if (shape.hasTextContent()) {
			TextBox textBox = shape.getTextBox();
			VerticalAlignmentType vertAlign = textBox.getVerticalAlignment();
			writer.writeAttribute("draw", "textarea-vertical-align",
					vertAlign.getValueFor(exportType));

			Paragraph firstParagraph = textBox.getParagraphs().get(0);
			HorizontalAlignmentType horizAlign = firstParagraph.getHorizontalAlignment();
			writer.writeAttribute("draw", "textarea-horizontal-align",
					horizAlign.toExportName(exportType));
			writer.writeAttribute("draw", "fit-to-size",
					"false");
			writer.writeAttribute("draw", "fit-to-contour",
					String.valueOf(textBox.isWrapText()));

			String topCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getTopMargin()));
			writer.writeAttribute("fo", "padding-top", topCm);
			String botCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getBottomMargin()));
			writer.writeAttribute("fo", "padding-bottom", botCm);
			String leftCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getLeftMargin()));
			writer.writeAttribute("fo", "padding-left", leftCm);
			String rightCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getRightMargin()));
			writer.writeAttribute("fo", "padding-right", rightCm);
		}

		// This block matches writePictureProperties and runs only for shapes whose type is
		// PICTURE.
		if (shape.getShapeType() == ShapeType.PICTURE) {
			Picture picture = (Picture) shape;
			writer.writeAttribute("graphicProps", "standard");
			String bright = UnitFormatter.toPercent(picture.getBrightness());
			writer.writeAttribute("draw", "luminance", bright);
			String contr = UnitFormatter.toPercent(picture.getContrast());
			writer.writeAttribute("draw", "contrast", contr);
			writer.writeAttribute("draw", "gamma", "100%");
			writer.writeAttribute("draw", "red", "0%");
			writer.writeAttribute("draw", "green", "0%");
			writer.writeAttribute("draw", "blue", "0%");
			if (picture.hasCropFormat()) {
				CropFormat crop = picture.getCropFormat();
				String t = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getTop()));
				String r = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getRight()));
				String b = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getBottom()));
				String l = UnitFormatter
						.formatCentimeters(Units.pointsToCm(crop.getLeft()));
				String clipValue = t + ", " + r + ", " + b + ", " + l;
				writer.writeAttribute("fo", "clip",
						"rect(" + clipValue + ")");
			}
			l_opacity = 1.0f - picture.getFillFormat().getTransparency();
			writer.writeAttribute("draw", "image-opacity",
					UnitFormatter.toPercent(l_opacity));
			writer.writeAttribute("style", "horizontal-pos", "from-left");
			writer.writeAttribute("style", "vertical-pos", "from-top");
			writer.writeAttribute("style", "vertical-rel", "paragraph");
			writer.writeAttribute("style", "horizontal-rel", "paragraph");
		}

		// Closes only graphic-properties; the enclosing element is left for the caller to close.
		writer.writeEndElement();
	}

	/** Writes picture-specific draw attributes (luminance, contrast, crop, opacity, position). */
	private void writePictureProperties(final Picture picture) throws XMLStreamException {
		// Emits attributes only, no element, so it must be called while graphic-properties is the
		// current open element and before any child is started.
		writer.writeAttribute("graphicProps", "standard");
		String bright = UnitFormatter.toPercent(picture.getBrightness());
		writer.writeAttribute("draw", "luminance", bright);
		String contr = UnitFormatter.toPercent(picture.getContrast());
		writer.writeAttribute("draw", "contrast", contr);
		writer.writeAttribute("draw", "gamma", "100%");
		writer.writeAttribute("draw", "red", "0%");
		writer.writeAttribute("draw", "green", "0%");
		writer.writeAttribute("draw", "blue", "0%");
		// Without a crop format no fo:clip attribute is written at all.
		if (picture.hasCropFormat()) {
			CropFormat crop = picture.getCropFormat();
			String t = UnitFormatter
					.formatCentimeters(Units.pointsToCm(crop.getTop()));
			String r = UnitFormatter
					.formatCentimeters(Units.pointsToCm(crop.getRight()));
			String b = UnitFormatter
					.formatCentimeters(Units.pointsToCm(crop.getBottom()));
			String l = UnitFormatter
					.formatCentimeters(Units.pointsToCm(crop.getLeft()));
			String clipValue = t + ", " + r + ", " + b + ", " + l;
			writer.writeAttribute("fo", "clip",
					"rect(" + clipValue + ")");
		}
		// Opacity is recomputed from the picture's fill, so transparency 0.4 gives 0.6.
		float l_opacity = 1.0f - picture.getFillFormat().getTransparency();
		writer.writeAttribute("draw", "image-opacity",
				UnitFormatter.toPercent(l_opacity));
		writer.writeAttribute("style", "horizontal-pos", "from-left");
		writer.writeAttribute("style", "vertical-pos", "from-top");
		writer.writeAttribute("style", "vertical-rel", "paragraph");
		writer.writeAttribute("style", "horizontal-rel", "paragraph");
	}

	/** Writes the crop clip as fo:clip="rect(t,r,b,l)" in cm. */
	private void writeCropClip(final CropFormat crop) throws XMLStreamException {
		// Each edge is converted from points to centimetres on its own; the order follows rect():
		// top, right, bottom, left.
		String t = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getTop()));
		String r = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getRight()));
		String b = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getBottom()));
		String l = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getLeft()));
		String clipValue = t + ", " + r + ", " + b + ", " + l;
		writer.writeAttribute("fo", "clip", "rect(" + clipValue + ")");
	}

	/** Writes text-area alignment, fit-to-size, fit-to-contour, and padding. */
	private void writeTextBoxProperties(final TextBox textBox) throws XMLStreamException {
		// Like the other attribute-only helpers it needs an open element, and it needs a non-empty
		// paragraph list for the get(0) below.
		VerticalAlignmentType vertAlign = textBox.getVerticalAlignment();
		writer.writeAttribute("draw", "textarea-vertical-align", vertAlign.getValueFor(exportType));
		Paragraph firstParagraph = textBox.getParagraphs().get(0);
		HorizontalAlignmentType horizAlign = firstParagraph.getHorizontalAlignment();
		writer.writeAttribute("draw", "textarea-horizontal-align", horizAlign.toExportName(exportType));
		writer.writeAttribute("draw", "fit-to-size", "false");
		writer.writeAttribute("draw", "fit-to-contour", String.valueOf(textBox.isWrapText()));
		String topCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getTopMargin()));
		writer.writeAttribute("fo", "padding-top", topCm);
		String botCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getBottomMargin()));
		writer.writeAttribute("fo", "padding-bottom", botCm);
		String leftCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getLeftMargin()));
		writer.writeAttribute("fo", "padding-left", leftCm);
		String rightCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getRightMargin()));
		writer.writeAttribute("fo", "padding-right", rightCm);
	}

	/** Writes paragraph style with text-align property. */
	final void writeParagraphStyle(final Paragraph paragraph) throws XMLStreamException {

		// The style name is P plus the paragraph id, e.g. id 3 gives P3.
		writer.writeStartElement("style", "style");
		writer.writeAttribute("style", "name", "P" + paragraph.getId());
		writer.writeAttribute("style", "family", "paragraph");
		writer.writeStartElement("style", "paragraph-properties");
		// Horizontal alignment is the only paragraph property exported; its name depends on
		// exportType.
		writer.writeAttribute("fo", "text-align", paragraph.getHorizontalAlignment().toExportName(exportType));
		// Closes paragraph-properties, then the style element.
		writer.writeEndElement();
		writer.writeEndElement();
	}

	/** Writes text style for a run by delegating to writeTextStyle. */
	final void writeRunStyle(final Run run) throws XMLStreamException {
		// Runs without their own format fall back to TextFormat.DEFAULT, so every run still gets a
		// T-prefixed style, e.g. run 12 gives T12.
		TextFormat format = run.hasTextFormat() ? run.getTextFormat() : TextFormat.DEFAULT;
		writeTextStyle(format, "T" + run.getId());
	}

	/** Writes a text style element with color, fonts, size, position, weight, style, and underline. */
	final void writeTextStyle(final TextFormat format, final String id) throws XMLStreamException {
		// The caller supplies the name, so the same method serves runs and any other text style
		// id.
		writer.writeStartElement("style", "style");
		writer.writeAttribute("style", "name", id);
		writer.writeAttribute("style", "family", "text");
		writer.writeStartElement("style", "text-properties");
		writer.writeAttribute("fo", "color", UnitFormatter.toHexColor(format.getColor()));
		writer.writeAttribute("fo", "font-family", format.getFontName());
		writer.writeAttribute("style", "font-pitch", "variable");
		// The same size is written three times, for the default, Asian and complex script
		// families.
		writer.writeAttribute("fo", "font-size", format.getSize() + "pt");
		writer.writeAttribute("style", "font-size-asian", format.getSize() + "pt");
		writer.writeAttribute("style", "font-size-complex", format.getSize() + "pt");
		BaselineType baseline = format.getBaseline();
		// A NORMAL baseline writes no text-position; any other baseline gives its offset plus a
		// fixed 58% relative font height, so an offset of 33 yields 33% 58%.
		if (baseline != BaselineType.NORMAL) {
			writer.writeAttribute("style", "text-position", baseline.getOffset() + "% 58%");
		}
		// Bold, italic and underline add attributes only when set; when false, nothing is written
		// for them.
		if (format.isBold()) {
			writer.writeAttribute("fo", "font-weight", "bold");
		}
		if (format.isItalic()) {
			writer.writeAttribute("fo", "font-style", "italic");
		}
		// Underline is always solid, automatic width and in the font colour; no other underline
		// look is produced.
		if (format.isUnderline()) {
			writer.writeAttribute("style", "text-underline-style", "solid");
			writer.writeAttribute("style", "text-underline-width", "auto");
			writer.writeAttribute("style", "text-underline-color", "font-color");
		}
		// Closes text-properties, then the style element.
		writer.writeEndElement();
		writer.writeEndElement();
	}

	/** Writes the text-properties element with color, font, size, bold, italic, and underline. */
	private void writeTextProperties(final TextFormat format) throws XMLStreamException {
		// Writes the same text-properties element as writeTextStyle, without the surrounding style
		// element, which the caller must open and close.
		writer.writeStartElement("style", "text-properties");
		writer.writeAttribute("fo", "color", UnitFormatter.toHexColor(format.getColor()));
		writer.writeAttribute("fo", "font-family", format.getFontName());
		writer.writeAttribute("style", "font-pitch", "variable");
		writer.writeAttribute("fo", "font-size", format.getSize() + "pt");
		writer.writeAttribute("style", "font-size-asian", format.getSize() + "pt");
		writer.writeAttribute("style", "font-size-complex", format.getSize() + "pt");
		BaselineType baseline = format.getBaseline();
		if (baseline != BaselineType.NORMAL) {
			writer.writeAttribute("style", "text-position", baseline.getOffset() + "% 58%");
		}
		if (format.isBold()) {
			writer.writeAttribute("fo", "font-weight", "bold");
		}
		if (format.isItalic()) {
			writer.writeAttribute("fo", "font-style", "italic");
		}
		if (format.isUnderline()) {
			writer.writeAttribute("style", "text-underline-style", "solid");
			writer.writeAttribute("style", "text-underline-width", "auto");
			writer.writeAttribute("style", "text-underline-color", "font-color");
		}
		writer.writeEndElement();
	}

	/** Writes fill type and color/gradient/texture attributes in ODF format. */
	private void writeFillProperties(final FillFormat fill, final int serial)
			throws XMLStreamException {
		// serial must be the shape's serial number so the gradient name matches the one
		// writeShapeStyle produces for that shape.
		FillFormatType fillType = fill.getType();
		writer.writeAttribute("draw", "fill", fillType.toExportValue(exportType));
		if (fillType == FillFormatType.SOLID) {
			writer.writeAttribute("draw", "fill-color",
					UnitFormatter.toHexColor(fill.getColor()));
		} else if (fillType == FillFormatType.GRADIENT) {
			writer.writeAttribute("draw", "fill-gradient-name",
					"Gradient_" + serial);
		} else if (fillType == FillFormatType.TEXTURE) {
			// A texture fill needs getTexture to return a texture, since its offsets and alignment
			// are read right away.
			Texture texture = fill.getTexture();
			writer.writeAttribute("draw", "fill-image-name",
					UnitFormatter.textureName(texture));
			writer.writeAttribute("draw", "fill-image-ref-point-x",
					UnitFormatter.formatCentimeters(texture.getOffsetX()));
			writer.writeAttribute("draw", "fill-image-ref-point-y",
					UnitFormatter.formatCentimeters(texture.getOffsetY()));
			writer.writeAttribute("draw", "fill-image-ref-point",
					texture.getAlignment().getValueFor(exportType));
		}
	}

	/** Writes texture fill attributes: name, reference point, and alignment. */
	private void writeTextureFill(final Texture texture) throws XMLStreamException {
		// Writes the texture attributes alone; the draw:fill attribute naming the fill type has to
		// come from the caller.
		writer.writeAttribute("draw", "fill-image-name",
				UnitFormatter.textureName(texture));
		writer.writeAttribute("draw", "fill-image-ref-point-x",
				UnitFormatter.formatCentimeters(texture.getOffsetX()));
		writer.writeAttribute("draw", "fill-image-ref-point-y",
				UnitFormatter.formatCentimeters(texture.getOffsetY()));
		writer.writeAttribute("draw", "fill-image-ref-point",
				texture.getAlignment().getValueFor(exportType));
	}

	/** Writes stroke width, color, and dash type as ODF XML attributes. */
	private void writeStrokeProperties(final StrokeFormat stroke) throws XMLStreamException {
		// Width and colour come first, then the switch chooses between the dash pair and the plain
		// stroke value.
		StrokeFormatType type = stroke.getType();
		String wCm = UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth()));
		writer.writeAttribute("svg", "stroke-width", wCm);
		String hex = UnitFormatter.toHexColor(stroke.getColor());
		writer.writeAttribute("svg", "stroke-color", hex);
		switch (type) {
			case DASH:
			case DASH_DOT:
			case DOT:
			case LONG_DASH:
			case LONG_DASH_DOT:
				writer.writeAttribute("draw", "stroke", "dash");
				writer.writeAttribute("draw", "stroke-dash",
						type.styleFor(exportType));
				break;
			default:
				writer.writeAttribute("draw", "stroke",
						type.styleFor(exportType));
				break;
		}
	}

	/**
	 * Leaves writer and exportType null; only the two-argument constructor gives an instance that
	 * can write.
	 */
	private OdfStyleWriter() {
	}

	/**
	 * Maps VERTICAL to 90 and VERTICAL_270 to 270 degrees; every other rotation type yields 0.
	 */
	static int rotationAngle(final TextRotationType type) {
		switch (type) {
			case VERTICAL:
				return 90;
			case VERTICAL_270:
				return 270;
			default:
				return 0;
		}
	}

	/** Rotates the shape bounds back by the text rotation angle around the rotation anchor. */
	@SuppressWarnings("unused")
	private static Point2D rotatedOrigin(final Shape shape, final TextRotationType type) {
		// Copies the bounds into a Rectangle2D.Double because rotationAnchor and rotatePoint take
		// that type.
		Rectangle2D bounds = shape.getBounds();
		Rectangle2D.Double original = new Rectangle2D.Double(bounds.getX(), bounds.getY(),
				bounds.getWidth(), bounds.getHeight());
		// The negative angle turns the bounds back against the text rotation, e.g. minus 90 for
		// VERTICAL.
		int angle = rotationAngle(type);
		Point2D.Double anchor = rotationAnchor(original, type);
		return UnitFormatter.rotatePoint(original, -angle, anchor);
	}

	/**
	 * For VERTICAL the pivot is the top-right corner, for VERTICAL_270 the bottom-left; a rect at
	 * (10, 20) sized 30 by 40 gives (40, 20) and (10, 60).
	 */
	static Point2D.Double rotationAnchor(final Rectangle2D.Double rect, final TextRotationType type) {
		switch (type) {
			case VERTICAL:
				return new Point2D.Double(rect.getX() + rect.getWidth(), rect.getY());
			case VERTICAL_270:
				return new Point2D.Double(rect.getX(), rect.getY() + rect.getHeight());
			default:
				// Any other type gets the origin (0, 0), paired with the 0-degree angle from
				// rotationAngle.
				return new Point2D.Double();
		}
	}

}
