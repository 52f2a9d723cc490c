/*
 * Writes styles.xml for OpenDocument exports by registering rewrite handlers and then calling
 * process. For every type except ODS, it sets the attributes of style:page-layout-properties to
 * the document's orientation, zero margins and page size in centimetres. For every stroke format,
 * whatever the export type, it adds a handler that writes a draw:stroke-dash definition paired
 * against office:styles, with the attributes chosen in writeStrokeDash. All handlers are added
 * before super.process() runs at the end of writeBody.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.ExportType;
import com.priredex.documents.PageSize;
import com.priredex.documents.PageSizeType;
import com.priredex.documents.StrokeFormatType;

import java.io.IOException;
import java.util.Locale;

import javax.xml.stream.XMLStreamException;

final class StylesWriter extends AbstractDocumentWriter {

	private static final String STYLES_FILE_NAME = "styles.xml";
	private static final String STYLE_ELEMENT = "style";
	private static final String FO_PREFIX = "fo";
	private static final String DRAW_PREFIX = "draw";
	
	/**
	 * Fixed at construction; it decides whether the page layout is rewritten and which names
	 * styleFor returns.
	 */
	final ExportType exportType;

	StylesWriter(ExportType exportType) {
		this.exportType = exportType;
	}

	@Override
	public final void writeBody(Document document) throws XMLStreamException, IOException {
		if( this.exportType != ExportType.ODS ) {
			PageSize pageSize = document.getPageSize();
			// Sizes are held in millimetres and written in centimetres, so a width of 210 mm
			// becomes 21.0.
			double pageWidthCm = pageSize.getSizeMm().getWidth() / 10.0;
			double pageHeightCm = pageSize.getSizeMm().getHeight() / 10.0;

			AttributeRewriter attrWriter = new AttributeRewriter(writerHelper.reader, writerHelper.writerHelper.writer);

			PageSizeType sizeType = pageSize.getSizeType();

			// Locale.ROOT keeps the lowercasing independent of the default locale, so the
			// orientation name comes out the same on every machine.
			attrWriter.addAttribute(STYLE_ELEMENT, "print-orientation", sizeType.getOrientation().toString().toLowerCase(Locale.ROOT));
			attrWriter.addAttribute(FO_PREFIX, "margin-top", UnitFormatter.formatCentimeters(0));
			attrWriter.addAttribute(FO_PREFIX, "margin-bottom", UnitFormatter.formatCentimeters(0));
			attrWriter.addAttribute(FO_PREFIX, "margin-left", UnitFormatter.formatCentimeters(0));
			attrWriter.addAttribute(FO_PREFIX, "margin-right", UnitFormatter.formatCentimeters(0));
			attrWriter.addAttribute(FO_PREFIX, "page-width", UnitFormatter.formatCentimeters(pageWidthCm));
			attrWriter.addAttribute(FO_PREFIX, "page-height", UnitFormatter.formatCentimeters(pageHeightCm));

			MatcherFactory m = MatcherFactory.forContext(writerHelper);
			Condition ch = m.elementMatcher(new QualifiedName(STYLE_ELEMENT, "page-layout-properties"));
			ElementTracker e = new ElementTracker(writerHelper, ch);

			// The tracker receives the rewriter holding the seven attributes before it is
			// registered as a handler.
			e.rewriter = attrWriter;

			addHandler(e);
		}

		MatcherFactory m = MatcherFactory.forContext(writerHelper);

		Condition officeStyles = m.elementMatcher(new QualifiedName("office", "styles"));


		// Each pass builds fresh matchers and its own Action. The anonymous class captures the
		// loop's type, which is effectively final per iteration, so each handler writes its own
		// stroke format.
		for (StrokeFormatType type : StrokeFormatType.values()) {

			Condition strokeDash = m.elementMatcher(new QualifiedName(DRAW_PREFIX, "stroke-dash"));
			Condition strokeName = new AttributeNameMatcher(m.context, new AttributeName(DRAW_PREFIX, "name"));
			Condition namedStrokeDash = new AllConditions(strokeDash, strokeName);
			// Pairs the office:styles parent with a draw:stroke-dash that has a draw:name
			// attribute; the start and end of that pairing bound when the action runs.
			PairedAdjustmentMatcher p = new PairedAdjustmentMatcher(officeStyles, namedStrokeDash);

			Action action = new Action() {
				
				@Override
				public void run() throws XMLStreamException {
					writerHelper.writeStartElement(DRAW_PREFIX, "stroke-dash");
					writeStrokeDash(type);
					writerHelper.writeEndElement();
				}
			};

			ActionPart l = new ActionPart(action, p.startRange(), p.endRange());
			addHandler(l);
		}

		// Runs only after every handler has been added: the page layout one when present, and one
		// per stroke format.
		super.process();
	}

	/* registers, for every stroke format, a handler writing its draw:stroke-dash element inside the matched parent */
	private void writeStrokes(Condition parent) {
		MatcherFactory m = MatcherFactory.forContext(writerHelper);

		for (StrokeFormatType type : StrokeFormatType.values()) {

			Condition strokeDash = m.elementMatcher(new QualifiedName(DRAW_PREFIX, "stroke-dash"));
			Condition strokeName = new AttributeNameMatcher(m.context, new AttributeName(DRAW_PREFIX, "name"));
			Condition namedStrokeDash = new AllConditions(strokeDash, strokeName);
			// Same matcher chain as in writeBody, but with the caller's parent in place of
			// office:styles.
			PairedAdjustmentMatcher p = new PairedAdjustmentMatcher(parent, namedStrokeDash);

			Action action = new Action() {
				
				@Override
				public void run() throws XMLStreamException {
					writerHelper.writeStartElement(DRAW_PREFIX, "stroke-dash");
					writeStrokeDash(type);
					writerHelper.writeEndElement();

				}
			};

			ActionPart l = new ActionPart(action, p.startRange(), p.endRange());
			addHandler(l);
		}
	}
	
    private void writeStrokeDash(StrokeFormatType type) throws XMLStreamException {
        // The name and the rect style are written for every type; the switch adds the rest.
        String styleName = type.styleFor(exportType);
        
        writerHelper.writeAttribute(DRAW_PREFIX, "name", styleName);
        writerHelper.writeAttribute(DRAW_PREFIX, "style", "rect");

        switch (type) {
        case DOT:
            writerHelper.writeAttribute(DRAW_PREFIX, "display-name", "Fine Dotted");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots1", "1");
            writerHelper.writeAttribute(DRAW_PREFIX, "distance", "0.457cm");
            break;
        // DASH and LONG_DASH fall through to one shared definition, so both get the same pattern
        // under the names styleFor gives them.
        case DASH:
        case LONG_DASH:
            writerHelper.writeAttribute(DRAW_PREFIX, "display-name", "Fine Dashed");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots1", "1");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots1-length", "0.508cm");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots2", "1");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots2-length", "0.508cm");
            writerHelper.writeAttribute(DRAW_PREFIX, "distance", "0.508cm");
            break;
        case LONG_DASH_DOT:
            writerHelper.writeAttribute(DRAW_PREFIX, "display-name", "2 Dots 1 Dash");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots1", "2");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots2", "1");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots2-length", "0.203cm");
            writerHelper.writeAttribute(DRAW_PREFIX, "distance", "0.203cm");
            break;
        case DASH_DOT:
            writerHelper.writeAttribute(DRAW_PREFIX, "display-name", "Ultrafine 2 Dots 3 Dashes");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots1", "2");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots1-length", "0.051cm");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots2", "3");
            writerHelper.writeAttribute(DRAW_PREFIX, "dots2-length", "0.254cm");
            writerHelper.writeAttribute(DRAW_PREFIX, "distance", "0.127cm");
            break;

        // Any other stroke format gets only the name and style attributes.
        default:
            break;
        }
    }

	/**
	 * The part name and the part path are the same bare file name.
	 */
	public final String getPartName() {
		return STYLES_FILE_NAME;
	}

	public final String getPartPath() {
		return STYLES_FILE_NAME;
	}

}
