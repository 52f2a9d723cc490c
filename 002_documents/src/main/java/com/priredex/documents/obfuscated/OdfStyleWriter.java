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

	PartWriter writer;
	ExportType exportType;

	OdfStyleWriter(final PartWriter partWriter, final ExportType format) {
		this.writer = partWriter;
		this.exportType = format;
	}

	/** Writes a shape style with graphic properties, fill, stroke, and text box sections. */
	final void writeShapeStyle(final Shape shape) throws XMLStreamException {
		writer.writeStartElement("style", "style");
		writer.writeNamespacedElement("style", "name", "gr" + shape.getSerialNumber());
		writer.writeNamespacedElement("style", "family", "graphic");
		writer.writeNamespacedElement("style", "parent-style-name", "standart");

		writer.writeStartElement("style", "graphic-properties");
		writer.writeNamespacedElement("style", "wrap", "run-through");
		writer.writeNamespacedElement("style", "run-through", "foreground");
		float l_alpha = 1.0f - shape.getFillFormat().getTransparency();
		writer.writeNamespacedElement("draw", "opacity", UnitFormatter.toPercent(l_alpha));
		writer.writeNamespacedElement("draw", "auto-grow-height", "false");

		StrokeFormat stroke = shape.getStrokeFormat();
		StrokeFormatType type = stroke.getType();
		String wCm = UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth()));
		writer.writeNamespacedElement("svg", "stroke-width", wCm);
		String hex = UnitFormatter.toHexColor(stroke.getColor());
		writer.writeNamespacedElement("svg", "stroke-color", hex);

		switch (type) {
			case DASH:
			case DASH_DOT:
			case DOT:
			case LONG_DASH:
			case LONG_DASH_DOT:
				writer.writeNamespacedElement("draw", "stroke", "dash");
				writer.writeNamespacedElement("draw", "stroke-dash", type.styleFor(exportType));
				break;
			default:
				writer.writeNamespacedElement("draw", "stroke", type.styleFor(exportType));
				break;
		}

		FillFormat fill = shape.getFillFormat();
		int serial = shape.getSerialNumber();
		FillFormatType fillType = fill.getType();
		writer.writeNamespacedElement("draw", "fill", fillType.toExportValue(exportType));

		if (fillType == FillFormatType.SOLID) {
			writer.writeNamespacedElement("draw", "fill-color",
					UnitFormatter.toHexColor(fill.getColor()));
		} else if (fillType == FillFormatType.GRADIENT) {
			writer.writeNamespacedElement("draw", "fill-gradient-name",
					"Gradient_" + serial);
		} else if (fillType == FillFormatType.TEXTURE) {
			Texture texture = fill.getTexture();
			writer.writeNamespacedElement("draw", "fill-image-name",
					UnitFormatter.textureName(texture));
			writer.writeNamespacedElement("draw", "fill-image-ref-point-x",
					UnitFormatter.formatCentimeters(texture.getOffsetX()));
			writer.writeNamespacedElement("draw", "fill-image-ref-point-y",
					UnitFormatter.formatCentimeters(texture.getOffsetY()));
			writer.writeNamespacedElement("draw", "fill-image-ref-point",
					texture.getAlignment().getValueFor(exportType));
		}

		if (shape.hasTextContent()) {
			TextBox textBox = shape.getTextBox();
			VerticalAlignmentType vertAlign = textBox.getVerticalAlignment();
			writer.writeNamespacedElement("draw", "textarea-vertical-align",
					vertAlign.getValueFor(exportType));

			Paragraph firstParagraph = textBox.getParagraphs().get(0);
			HorizontalAlignmentType horizAlign = firstParagraph.getHorizontalAlignment();
			writer.writeNamespacedElement("draw", "textarea-horizontal-align",
					horizAlign.toExportName(exportType));
			writer.writeNamespacedElement("draw", "fit-to-size",
					"false");
			writer.writeNamespacedElement("draw", "fit-to-contour",
					String.valueOf(textBox.isWrapText()));

			String topCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getTopMargin()));
			writer.writeNamespacedElement("fo", "padding-top", topCm);
			String botCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getBottomMargin()));
			writer.writeNamespacedElement("fo", "padding-bottom", botCm);
			String leftCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getLeftMargin()));
			writer.writeNamespacedElement("fo", "padding-left", leftCm);
			String rightCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getRightMargin()));
			writer.writeNamespacedElement("fo", "padding-right", rightCm);
		}

		if (shape.getShapeType() == ShapeType.PICTURE) {
			Picture picture = (Picture) shape;
			writer.writeAttribute("graphicProps", "standard");
			String bright = UnitFormatter.toPercent(picture.getBrightness());
			writer.writeNamespacedElement("draw", "luminance", bright);
			String contr = UnitFormatter.toPercent(picture.getContrast());
			writer.writeNamespacedElement("draw", "contrast", contr);
			writer.writeNamespacedElement("draw", "gamma", "100%");
			writer.writeNamespacedElement("draw", "red", "0%");
			writer.writeNamespacedElement("draw", "green", "0%");
			writer.writeNamespacedElement("draw", "blue", "0%");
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
				writer.writeNamespacedElement("fo", "clip",
						"rect(" + clipValue + ")");
			}
			l_alpha = 1.0f - picture.getFillFormat().getTransparency();
			writer.writeNamespacedElement("draw", "image-opacity",
					UnitFormatter.toPercent(l_alpha));
			writer.writeNamespacedElement("style", "horizontal-pos", "from-left");
			writer.writeNamespacedElement("style", "vertical-pos", "from-top");
			writer.writeNamespacedElement("style", "vertical-rel", "paragraph");
			writer.writeNamespacedElement("style", "horizontal-rel", "paragraph");
		}

		writer.writeEndElement();

		writer.writeEndElement();
	}

	/** Writes the graphic-properties element. Opacity, wrap, fill, stroke, text box, picture. */
	private void writeShapeProperties(final Shape shape) throws XMLStreamException {
		writer.writeStartElement("style", "graphic-properties");
		writer.writeNamespacedElement("style", "wrap", "run-through");
		writer.writeNamespacedElement("style", "run-through", "foreground");
		float l_opacity = 1.0f - shape.getFillFormat().getTransparency();
		writer.writeNamespacedElement("draw", "opacity", UnitFormatter.toPercent(l_opacity));
		writer.writeNamespacedElement("draw", "auto-grow-height", "false");

		StrokeFormat stroke = shape.getStrokeFormat();
		StrokeFormatType type = stroke.getType();
		String wCm = UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth()));
		writer.writeNamespacedElement("svg", "stroke-width", wCm);
		String hex = UnitFormatter.toHexColor(stroke.getColor());
		writer.writeNamespacedElement("svg", "stroke-color", hex);

		switch (type) {
			case DASH:
			case DASH_DOT:
			case DOT:
			case LONG_DASH:
			case LONG_DASH_DOT:
				writer.writeNamespacedElement("draw", "stroke", "dash");
				writer.writeNamespacedElement("draw", "stroke-dash", type.styleFor(exportType));
				break;
			default:
				writer.writeNamespacedElement("draw", "stroke", type.styleFor(exportType));
				break;
		}

		FillFormat fill = shape.getFillFormat();
		int serial = shape.getSerialNumber();
		FillFormatType fillType = fill.getType();
		writer.writeNamespacedElement("draw", "fill", fillType.toExportValue(exportType));

		if (fillType == FillFormatType.SOLID) {
			writer.writeNamespacedElement("draw", "fill-color",
					UnitFormatter.toHexColor(fill.getColor()));
		} else if (fillType == FillFormatType.GRADIENT) {
			writer.writeNamespacedElement("draw", "fill-gradient-name",
					"Gradient_" + serial);
		} else if (fillType == FillFormatType.TEXTURE) {
			Texture texture = fill.getTexture();
			writer.writeNamespacedElement("draw", "fill-image-name",
					UnitFormatter.textureName(texture));
			writer.writeNamespacedElement("draw", "fill-image-ref-point-x",
					UnitFormatter.formatCentimeters(texture.getOffsetX()));
			writer.writeNamespacedElement("draw", "fill-image-ref-point-y",
					UnitFormatter.formatCentimeters(texture.getOffsetY()));
			writer.writeNamespacedElement("draw", "fill-image-ref-point",
					texture.getAlignment().getValueFor(exportType));
		}

		if (shape.hasTextContent()) {
			TextBox textBox = shape.getTextBox();
			VerticalAlignmentType vertAlign = textBox.getVerticalAlignment();
			writer.writeNamespacedElement("draw", "textarea-vertical-align",
					vertAlign.getValueFor(exportType));

			Paragraph firstParagraph = textBox.getParagraphs().get(0);
			HorizontalAlignmentType horizAlign = firstParagraph.getHorizontalAlignment();
			writer.writeNamespacedElement("draw", "textarea-horizontal-align",
					horizAlign.toExportName(exportType));
			writer.writeNamespacedElement("draw", "fit-to-size",
					"false");
			writer.writeNamespacedElement("draw", "fit-to-contour",
					String.valueOf(textBox.isWrapText()));

			String topCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getTopMargin()));
			writer.writeNamespacedElement("fo", "padding-top", topCm);
			String botCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getBottomMargin()));
			writer.writeNamespacedElement("fo", "padding-bottom", botCm);
			String leftCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getLeftMargin()));
			writer.writeNamespacedElement("fo", "padding-left", leftCm);
			String rightCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getRightMargin()));
			writer.writeNamespacedElement("fo", "padding-right", rightCm);
		}

		if (shape.getShapeType() == ShapeType.PICTURE) {
			Picture picture = (Picture) shape;
			writer.writeAttribute("graphicProps", "standard");
			String bright = UnitFormatter.toPercent(picture.getBrightness());
			writer.writeNamespacedElement("draw", "luminance", bright);
			String contr = UnitFormatter.toPercent(picture.getContrast());
			writer.writeNamespacedElement("draw", "contrast", contr);
			writer.writeNamespacedElement("draw", "gamma", "100%");
			writer.writeNamespacedElement("draw", "red", "0%");
			writer.writeNamespacedElement("draw", "green", "0%");
			writer.writeNamespacedElement("draw", "blue", "0%");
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
				writer.writeNamespacedElement("fo", "clip",
						"rect(" + clipValue + ")");
			}
			l_opacity = 1.0f - picture.getFillFormat().getTransparency();
			writer.writeNamespacedElement("draw", "image-opacity",
					UnitFormatter.toPercent(l_opacity));
			writer.writeNamespacedElement("style", "horizontal-pos", "from-left");
			writer.writeNamespacedElement("style", "vertical-pos", "from-top");
			writer.writeNamespacedElement("style", "vertical-rel", "paragraph");
			writer.writeNamespacedElement("style", "horizontal-rel", "paragraph");
		}

		writer.writeEndElement();
	}

	/** Writes picture-specific draw attributes (luminance, contrast, crop, opacity, position). */
	private void writePictureProperties(final Picture picture) throws XMLStreamException {
		writer.writeAttribute("graphicProps", "standard");
		String bright = UnitFormatter.toPercent(picture.getBrightness());
		writer.writeNamespacedElement("draw", "luminance", bright);
		String contr = UnitFormatter.toPercent(picture.getContrast());
		writer.writeNamespacedElement("draw", "contrast", contr);
		writer.writeNamespacedElement("draw", "gamma", "100%");
		writer.writeNamespacedElement("draw", "red", "0%");
		writer.writeNamespacedElement("draw", "green", "0%");
		writer.writeNamespacedElement("draw", "blue", "0%");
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
			writer.writeNamespacedElement("fo", "clip",
					"rect(" + clipValue + ")");
		}
		float l_opacity = 1.0f - picture.getFillFormat().getTransparency();
		writer.writeNamespacedElement("draw", "image-opacity",
				UnitFormatter.toPercent(l_opacity));
		writer.writeNamespacedElement("style", "horizontal-pos", "from-left");
		writer.writeNamespacedElement("style", "vertical-pos", "from-top");
		writer.writeNamespacedElement("style", "vertical-rel", "paragraph");
		writer.writeNamespacedElement("style", "horizontal-rel", "paragraph");
	}

	/** Writes the crop clip as fo:clip="rect(t,r,b,l)" in cm. */
	private void writeCropClip(final CropFormat crop) throws XMLStreamException {
		String t = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getTop()));
		String r = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getRight()));
		String b = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getBottom()));
		String l = UnitFormatter.formatCentimeters(Units.pointsToCm(crop.getLeft()));
		String clipValue = t + ", " + r + ", " + b + ", " + l;
		writer.writeNamespacedElement("fo", "clip", "rect(" + clipValue + ")");
	}

	/** Writes text-area alignment, fit-to-size, fit-to-contour, and padding. */
	private void writeTextBoxProperties(final TextBox textBox) throws XMLStreamException {
		VerticalAlignmentType vertAlign = textBox.getVerticalAlignment();
		writer.writeNamespacedElement("draw", "textarea-vertical-align", vertAlign.getValueFor(exportType));
		Paragraph firstParagraph = textBox.getParagraphs().get(0);
		HorizontalAlignmentType horizAlign = firstParagraph.getHorizontalAlignment();
		writer.writeNamespacedElement("draw", "textarea-horizontal-align", horizAlign.toExportName(exportType));
		writer.writeNamespacedElement("draw", "fit-to-size", "false");
		writer.writeNamespacedElement("draw", "fit-to-contour", String.valueOf(textBox.isWrapText()));
		String topCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getTopMargin()));
		writer.writeNamespacedElement("fo", "padding-top", topCm);
		String botCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getBottomMargin()));
		writer.writeNamespacedElement("fo", "padding-bottom", botCm);
		String leftCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getLeftMargin()));
		writer.writeNamespacedElement("fo", "padding-left", leftCm);
		String rightCm = UnitFormatter.formatCentimeters(Units.pointsToCm(textBox.getRightMargin()));
		writer.writeNamespacedElement("fo", "padding-right", rightCm);
	}

	/** Writes paragraph style with text-align property. */
	final void writeParagraphStyle(final Paragraph paragraph) throws XMLStreamException {

		writer.writeStartElement("style", "style");
		writer.writeNamespacedElement("style", "name", "P" + paragraph.getId());
		writer.writeNamespacedElement("style", "family", "paragraph");
		writer.writeStartElement("style", "paragraph-properties");
		writer.writeNamespacedElement("fo", "text-align", paragraph.getHorizontalAlignment().toExportName(exportType));
		writer.writeEndElement();
		writer.writeEndElement();
	}

	/** Writes text style for a run by delegating to writeTextStyle. */
	final void writeRunStyle(final Run run) throws XMLStreamException {
		TextFormat format = run.hasTextFormat() ? run.getTextFormat() : TextFormat.DEFAULT;
		writeTextStyle(format, "T" + run.getId());
	}

	/** Writes a text style element with color, fonts, size, position, weight, style, and underline. */
	final void writeTextStyle(final TextFormat format, final String id) throws XMLStreamException {
		writer.writeStartElement("style", "style");
		writer.writeNamespacedElement("style", "name", id);
		writer.writeNamespacedElement("style", "family", "text");
		writer.writeStartElement("style", "text-properties");
		writer.writeNamespacedElement("fo", "color", UnitFormatter.toHexColor(format.getColor()));
		writer.writeNamespacedElement("fo", "font-family", format.getFontName());
		writer.writeNamespacedElement("style", "font-pitch", "variable");
		writer.writeNamespacedElement("fo", "font-size", format.getSize() + "pt");
		writer.writeNamespacedElement("style", "font-size-asian", format.getSize() + "pt");
		writer.writeNamespacedElement("style", "font-size-complex", format.getSize() + "pt");
		BaselineType baseline = format.getBaseline();
		if (baseline != BaselineType.NORMAL) {
			writer.writeNamespacedElement("style", "text-position", baseline.getOffset() + "% 58%");
		}
		if (format.isBold()) {
			writer.writeNamespacedElement("fo", "font-weight", "bold");
		}
		if (format.isItalic()) {
			writer.writeNamespacedElement("fo", "font-style", "italic");
		}
		if (format.isUnderline()) {
			writer.writeNamespacedElement("style", "text-underline-style", "solid");
			writer.writeNamespacedElement("style", "text-underline-width", "auto");
			writer.writeNamespacedElement("style", "text-underline-color", "font-color");
		}
		writer.writeEndElement();
		writer.writeEndElement();
	}

	/** Writes the text-properties element with color, font, size, bold, italic, and underline. */
	private void writeTextProperties(final TextFormat format) throws XMLStreamException {
		writer.writeStartElement("style", "text-properties");
		writer.writeNamespacedElement("fo", "color", UnitFormatter.toHexColor(format.getColor()));
		writer.writeNamespacedElement("fo", "font-family", format.getFontName());
		writer.writeNamespacedElement("style", "font-pitch", "variable");
		writer.writeNamespacedElement("fo", "font-size", format.getSize() + "pt");
		writer.writeNamespacedElement("style", "font-size-asian", format.getSize() + "pt");
		writer.writeNamespacedElement("style", "font-size-complex", format.getSize() + "pt");
		BaselineType baseline = format.getBaseline();
		if (baseline != BaselineType.NORMAL) {
			writer.writeNamespacedElement("style", "text-position", baseline.getOffset() + "% 58%");
		}
		if (format.isBold()) {
			writer.writeNamespacedElement("fo", "font-weight", "bold");
		}
		if (format.isItalic()) {
			writer.writeNamespacedElement("fo", "font-style", "italic");
		}
		if (format.isUnderline()) {
			writer.writeNamespacedElement("style", "text-underline-style", "solid");
			writer.writeNamespacedElement("style", "text-underline-width", "auto");
			writer.writeNamespacedElement("style", "text-underline-color", "font-color");
		}
		writer.writeEndElement();
	}

	/** Writes fill type and color/gradient/texture attributes in ODF format. */
	private void writeFillProperties(final FillFormat fill, final int serial)
			throws XMLStreamException {
		FillFormatType fillType = fill.getType();
		writer.writeNamespacedElement("draw", "fill", fillType.toExportValue(exportType));
		if (fillType == FillFormatType.SOLID) {
			writer.writeNamespacedElement("draw", "fill-color",
					UnitFormatter.toHexColor(fill.getColor()));
		} else if (fillType == FillFormatType.GRADIENT) {
			writer.writeNamespacedElement("draw", "fill-gradient-name",
					"Gradient_" + serial);
		} else if (fillType == FillFormatType.TEXTURE) {
			Texture texture = fill.getTexture();
			writer.writeNamespacedElement("draw", "fill-image-name",
					UnitFormatter.textureName(texture));
			writer.writeNamespacedElement("draw", "fill-image-ref-point-x",
					UnitFormatter.formatCentimeters(texture.getOffsetX()));
			writer.writeNamespacedElement("draw", "fill-image-ref-point-y",
					UnitFormatter.formatCentimeters(texture.getOffsetY()));
			writer.writeNamespacedElement("draw", "fill-image-ref-point",
					texture.getAlignment().getValueFor(exportType));
		}
	}

	/** Writes texture fill attributes: name, reference point, and alignment. */
	private void writeTextureFill(final Texture texture) throws XMLStreamException {
		writer.writeNamespacedElement("draw", "fill-image-name",
				UnitFormatter.textureName(texture));
		writer.writeNamespacedElement("draw", "fill-image-ref-point-x",
				UnitFormatter.formatCentimeters(texture.getOffsetX()));
		writer.writeNamespacedElement("draw", "fill-image-ref-point-y",
				UnitFormatter.formatCentimeters(texture.getOffsetY()));
		writer.writeNamespacedElement("draw", "fill-image-ref-point",
				texture.getAlignment().getValueFor(exportType));
	}

	/** Writes stroke width, color, and dash type as ODF XML attributes. */
	private void writeStrokeProperties(final StrokeFormat stroke) throws XMLStreamException {
		StrokeFormatType type = stroke.getType();
		String wCm = UnitFormatter.formatCentimeters(Units.pointsToCm(stroke.getWidth()));
		writer.writeNamespacedElement("svg", "stroke-width", wCm);
		String hex = UnitFormatter.toHexColor(stroke.getColor());
		writer.writeNamespacedElement("svg", "stroke-color", hex);
		switch (type) {
			case DASH:
			case DASH_DOT:
			case DOT:
			case LONG_DASH:
			case LONG_DASH_DOT:
				writer.writeNamespacedElement("draw", "stroke", "dash");
				writer.writeNamespacedElement("draw", "stroke-dash",
						type.styleFor(exportType));
				break;
			default:
				writer.writeNamespacedElement("draw", "stroke",
						type.styleFor(exportType));
				break;
		}
	}

	private OdfStyleWriter() {
	}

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
		Rectangle2D bounds = shape.getBounds();
		Rectangle2D.Double original = new Rectangle2D.Double(bounds.getX(), bounds.getY(),
				bounds.getWidth(), bounds.getHeight());
		int angle = rotationAngle(type);
		Point2D.Double anchor = rotationAnchor(original, type);
		return UnitFormatter.rotatePoint(original, -angle, anchor);
	}

	static Point2D.Double rotationAnchor(final Rectangle2D.Double rect, final TextRotationType type) {
		switch (type) {
			case VERTICAL:
				return new Point2D.Double(rect.getX() + rect.getWidth(), rect.getY());
			case VERTICAL_270:
				return new Point2D.Double(rect.getX(), rect.getY() + rect.getHeight());
			default:
				return new Point2D.Double();
		}
	}

}
