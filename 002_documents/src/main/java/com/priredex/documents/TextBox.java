/*
 * Holds the text content and layout settings of a text box: an ordered list of paragraphs plus
 * rotation, vertical alignment, four margins, and wrapping and fit-to-text flags. Paragraphs are
 * appended through addParagraph or addParagraphs and removed all at once with clearText. Both
 * hasText and getHyperlinks read that same list, and getHyperlinks also walks each paragraph's
 * runs to gather links. New instances start top-aligned with default rotation, zero margins,
 * wrapping on and fit-to-text off, and can only be created from within this package.
 */
package com.priredex.documents;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Text in a text box
 */
public final class TextBox {

    // properties
    private List<Paragraph> paragraphs;
    private TextRotationType textRotation;
    private VerticalAlignmentType verticalAlignment;
    /**
     * Margins are plain ints with no range check, so any value, negative included, is kept.
     */
    private int leftMargin, rightMargin, topMargin, bottomMargin;
    private boolean wrapText;
    private boolean fitShapeToText;

    /**
     * New instance
     */
    TextBox() {
        this.paragraphs = new ArrayList<Paragraph>();
        this.textRotation = TextRotationType.DEFAULT;
        this.verticalAlignment = VerticalAlignmentType.TOP;

        this.leftMargin = 0;
        this.rightMargin = 0;
        this.topMargin = 0;
        this.bottomMargin = 0;
        this.wrapText = true;
        this.fitShapeToText = false;
    }

    public final VerticalAlignmentType getVerticalAlignment() {
        return this.verticalAlignment;
    }

    public final void setVerticalAlignment(VerticalAlignmentType verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public final void addParagraph(Paragraph paragraph) {
        this.paragraphs.add(paragraph);
    }

    public final List<Paragraph> getParagraphs() {
        // The internal list itself is returned, so adding or removing through it changes this text
        // box directly.
        return this.paragraphs;
    }

    public final boolean isWrapText() {
        return this.wrapText;
    }

    public final void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }

    public final boolean hasText() {
        // True as soon as one paragraph exists, even if that paragraph has no runs.
        if (this.paragraphs.size() > 0) {
            return true;
        }
        return false;
    }

    public final TextRotationType getTextRotationType() {
        return this.textRotation;
    }

    public final void setTextRotationType(TextRotationType textRotation) {
        this.textRotation = textRotation;
    }

    public final int getLeftMargin() {
        return this.leftMargin;
    }

    public final void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public final int getRightMargin() {
        return this.rightMargin;
    }

    public final void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    public final int getTopMargin() {
        return this.topMargin;
    }

    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public final int getBottomMargin() {
        return this.bottomMargin;
    }

    public final void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public final void clearText() {
        // Empties the list in place, so a list obtained earlier from getParagraphs becomes empty
        // too.
        this.paragraphs.clear();
    }

    /**
     * Add a collection of paragraphs to the end of this text box
     * 
     * @param paragraphList
     *            the paragraphs to add
     */
    public final void addParagraphs(Collection<? extends Paragraph> paragraphList) {
        // Appends in the collection's iteration order after any existing paragraphs; a null
        // collection makes ArrayList.addAll throw NullPointerException.
        paragraphs.addAll(paragraphList);
    }

    /**
     * Return whether the shape is fitted to the text (that is, the shape
     * height adjusts to fit the text)
     * 
     */
    public final boolean isFitShapeToText() {
        return this.fitShapeToText;
    }

    public final void setFitShapeToText(boolean fitShapeToText) {
        this.fitShapeToText = fitShapeToText;
    }

    /**
     * Returns all hyperlinks in the text box.
     * 
     * @return the list of hyperlinks, possibly empty
     */
    public final List<Hyperlink> getHyperlinks() {
        // A fresh list is built on each call, so callers may change it without affecting the text
        // box.
        List<Hyperlink> list = new ArrayList<>();

        // Links are gathered paragraph by paragraph and, within each paragraph, run by run, so the
        // result follows text order. Each run with a link contributes one entry, with duplicates
        // kept, and an empty text box yields an empty list.
        if (hasText()) {
            List<Paragraph> paragraphs = getParagraphs();
            Iterator<Paragraph> paragraphIterator = paragraphs.iterator();
            while (paragraphIterator.hasNext()) {
                Paragraph paragraph = paragraphIterator.next();
                List<Run> runs = paragraph.getRuns();
                Iterator<Run> runIterator = runs.iterator();
                while (runIterator.hasNext()) {
                    Run run = runIterator.next();
                    if (run.hasHyperlink()) {
                        list.add(run.getHyperlink());
                    }
                }
            }
        }

        return list;
    }

}
