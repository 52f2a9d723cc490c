/*
 * Collects the distinct fills, borders and cell format combinations that a document's cells use,
 * and gives each one a stable list index. getCellFormatIndex resolves a cell's style, looks up or
 * adds its fill and its border, and then looks up or adds the combined key. The three getters
 * return these same live lists for later writing.
 */
package com.priredex.documents.obfuscated;

import com.priredex.documents.Document;
import com.priredex.documents.FillFormat;
import com.priredex.documents.table.Cell;
import com.priredex.documents.table.CellBorders;
import com.priredex.documents.table.CellStyle;
import com.priredex.documents.table.CellStyleId;
import com.priredex.documents.table.CellStyleManager;

import java.util.ArrayList;
import java.util.List;

final class StyleRegistry {
    List<FillFormat> fillFormats = new ArrayList<FillFormat>();
    List<CellBorders> borders = new ArrayList<CellBorders>();
    List<CellFormatKey> cellFormats = new ArrayList<CellFormatKey>();
    Document document;

    /**
     * The registry is seeded with two empty fills, the default border and a default format whose
     * fill and border indexes are 0. New entries therefore start at fill index 2, border index 1
     * and format index 1.
     */
    StyleRegistry(Document document) {
        this.document = document;
        this.fillFormats.add(new FillFormat());
        this.fillFormats.add(new FillFormat());
        this.borders.add(CellBorders.DEFAULT);
        this.cellFormats.add(new CellFormatKey(CellStyleId.DEFAULT, 0, 0));
    }

    /**
     * Cells with the DEFAULT style id use the manager's default style, so they still get a fill.
     * Equal keys, as judged by indexOf and equals, share one index. For example, the first cell
     * with a new fill appends it at fill index 2, and the key built with it is appended at format
     * index 1.
     */
    final int getCellFormatIndex(Cell cell) {
        CellStyleManager styleManager = this.document.getCellStyleManager();
        CellStyleId cellStyleId = cell.getStyleId();
        CellStyle cellStyle = cellStyleId != CellStyleId.DEFAULT ? styleManager.getCellStyle(cellStyleId) : styleManager.getDefaultCellStyle();
        FillFormat fillFormat = cellStyle.getFillFormat();
        int fillIndex = this.getFillIndex(fillFormat);
        CellBorders borders = cell.hasBorders() ? cell.getBorders() : CellBorders.DEFAULT;
        int borderIndex = this.getBorderIndex(borders);
        CellFormatKey cellFormatKey = new CellFormatKey(cellStyleId, fillIndex, borderIndex);
        int index = this.cellFormats.indexOf(cellFormatKey);
        if (index < 0) {
            this.cellFormats.add(cellFormatKey);
            return this.cellFormats.size() - 1;
        }
        return index;
    }

    /**
     * This is a find-or-append lookup using equals. A repeated border returns its first index and
     * never adds a second copy.
     */
    private int getBorderIndex(CellBorders borders) {
        int index = this.borders.indexOf(borders);
        if (index < 0) {
            this.borders.add(borders);
            return this.borders.size() - 1;
        }
        return index;
    }

    /**
     * This follows the same find-or-append rule as the border lookup, applied to the fill list.
     */
    private int getFillIndex(FillFormat fillFormat) {
        int index = this.fillFormats.indexOf(fillFormat);
        if (index < 0) {
            this.fillFormats.add(fillFormat);
            return this.fillFormats.size() - 1;
        }
        return index;
    }

    final List<FillFormat> getFillFormats() {
        return this.fillFormats;
    }

    final List<CellBorders> getBorders() {
        return this.borders;
    }

    final List<CellFormatKey> getCellFormats() {
        return this.cellFormats;
    }

    /**
     * This also removes the seeded defaults, so indexes handed out after a clear start again at 0.
     */
    final void clear() {
        this.cellFormats.clear();
        this.fillFormats.clear();
        this.borders.clear();
    }
}
