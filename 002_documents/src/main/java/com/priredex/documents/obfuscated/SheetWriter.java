/*
 * Exports a page's worksheet by registering three handlers on the template stream and then calling
 * process. SheetDataWriter runs at sheetData, a no-op handler swallows the template's own
 * sheetData content, and an anonymous action writes the drawing element at the worksheet element.
 * SheetDataWriter calls back into writeColumn, writeInlineString and writeMergedCells and reads
 * styleRegistry, so all of them write through this instance's writerHelper.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.BaselineType;
import com.priredex.documents.ExportType;
import com.priredex.documents.Page;
import com.priredex.documents.Run;
import com.priredex.documents.TextFormat;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.Column;
import com.priredex.documents.table.MergedCell;
import com.priredex.documents.table.Table;
import com.priredex.documents.table.TableUtil;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Writes the worksheet of a page: its columns, rows and cells in place of the template's sheetData and
 * its content, then the merged cells, and the reference to the page's drawing before the worksheet's end tag.
 */
final class SheetWriter extends PageExporter {

    /**
     * Supplies each cell's format index; SheetDataWriter reads it through this field.
     */
    final StyleRegistry styleRegistry;

    SheetWriter(StyleRegistry styleRegistry) {
        this.styleRegistry = styleRegistry;
    }

    @Override
    final void writeContent(Page page) throws XMLStreamException, IOException {
        Condition sheetData = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("sheetData"));
        addHandler(new ActionPart(new SheetDataWriter(this, page.getTable()), sheetData, Condition.FALSE));
        // Matching content between the sheetData boundaries with a no-op stops the template's
        // existing rows from being copied next to the generated ones.
        SequenceMatcher sheetDataContent = new SequenceMatcher(sheetData, sheetData);
        addHandler(new ActionPart(Action.NOOP, sheetDataContent, sheetDataContent));
        Condition worksheet = MatcherFactory.forContext(writerHelper).elementMatcher(new QualifiedName("worksheet"));
        addHandler(new ActionPart(new Action() {
            public void run() throws XMLStreamException {
                // The r:id comes from RelationIdGenerator for this page's number.
                writerHelper.writeAttributedElement("drawing", "r:id",
                        RelationIdGenerator.getInstance().relationId(page.getNumber()));
            }
        }, Condition.FALSE, worksheet));
        process();
    }

    /**
     * first and last are 0-based inclusive column indices written 1-based, so first 0 and last 1
     * give min 1 and max 2. The width is the column's width passed through
     * UnitConversion.toCharacterWidth, and customWidth marks it as explicitly set.
     */
    final void writeColumn(int first, int last, Column column) throws XMLStreamException {
        writerHelper.writeStartElement("col");
        writerHelper.writeAttribute("min", String.valueOf(first + 1));
        writerHelper.writeAttribute("max", String.valueOf(last + 1));
        writerHelper.writeAttribute("width", String.valueOf(UnitConversion.toCharacterWidth(column.getWidth())));
        writerHelper.writeAttribute("customWidth", "1");
        writerHelper.writeEndElement();
    }

    /**
     * Each run becomes one r element holding rPr for its formatting and t for its text, in the
     * order the cell returns the runs.
     */
    final void writeInlineString(Cell cell) throws XMLStreamException {
        writerHelper.writeStartElement("is");
        for (Run run : cell.getRuns()) {
            TextFormat format = run.getTextFormat();
            writerHelper.writeStartElement("r");
            writerHelper.writeStartElement("rPr");
            if (format.isBold()) {
                writerHelper.writeEmptyElement("b");
            }
            if (format.isItalic()) {
                writerHelper.writeEmptyElement("i");
            }
            if (format.isUnderline()) {
                writerHelper.writeEmptyElement("u");
            }
            // vertAlign is written only for a non-normal baseline, using the baseline's XLSX tag.
            if (format.getBaseline() != BaselineType.NORMAL) {
                writerHelper.writeAttributedElement("vertAlign", "val", format.getBaseline().tagFor(ExportType.XLSX));
            }
            writerHelper.writeAttributedElement("sz", "val", String.valueOf(format.getSize()));
            // The FF prefix turns the six-digit hex color into the eight-digit ARGB form with full
            // opacity.
            writerHelper.writeAttributedElement("color", "rgb", "FF" + UnitFormatter.toHex6Color(format.getColor()));
            writerHelper.writeAttributedElement("rFont", "val", format.getFontName());
            writerHelper.writeEndElement();
            writerHelper.writeStartElement("t");
            // xml:space preserve keeps leading and trailing spaces of the run text.
            writerHelper.writeAttribute("xml:space", "preserve");
            writerHelper.writeText(run.getText());
            writerHelper.writeEndElement();
            writerHelper.writeEndElement();
        }
        writerHelper.writeEndElement();
    }

    /**
     * Writes what follows the sheet data: the merged cells.
     */
    static void writeMergedCells(SheetWriter sheetWriter, Table table) throws XMLStreamException {
        // Static, and it takes the SheetWriter only to reach its writerHelper.
        PartWriter writer = sheetWriter.writerHelper;
        if (table.hasMergedCells()) {
            writer.writeStartElement("mergeCells");
            // count equals the number of merged cells, and each one is written as a start:end
            // reference.
            writer.writeAttribute("count", String.valueOf(table.getMergedCells().size()));
            for (MergedCell mergedCell : table.getMergedCells()) {
                writer.writeAttributedElement("mergeCell", "ref", reference(mergedCell.getStartCell()) + ":"
                        + reference(mergedCell.getEndCell()));
            }
            writer.writeEndElement();
        }
    }

    /**
     * Builds the column letters plus the 1-based row, matching the cell references SheetDataWriter
     * writes.
     */
    private static String reference(Cell cell) {
        return TableUtil.toLetters(cell.getColumnIndex()) + (cell.getRowIndex() + 1);
    }

    public final String getPartName() {
        return "xl/worksheets/sheet1.xml";
    }

    /**
     * The path carries the page number, so each page gets its own worksheet file.
     */
    public final String getPartPath() {
        return "xl/worksheets/sheet" + page.getNumber() + ".xml";
    }
}
