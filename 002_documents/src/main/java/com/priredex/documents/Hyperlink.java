/*
 * Links text either to an external target string or to a page of the document; the last setTarget
 * call decides which, and toExportTarget builds the reference string each export format expects.
 * Each public constructor takes a new id from RelationIdGenerator. The shared NULL instance has id
 * 0 and no type and stands for no link.
 */
package com.priredex.documents;

import com.priredex.documents.obfuscated.RelationIdGenerator;

public final class Hyperlink {
    /**
     * NULL has no type, so calling toExportTarget on it ends in a NullPointerException from the
     * switch on a null enum.
     */
    public static final Hyperlink NULL = new Hyperlink();
    private int id;
    private HyperlinkType type;
    private String target;
    private Page targetPage;

    private Hyperlink() {
    }

    public Hyperlink(String target) {
        this.id = RelationIdGenerator.getInstance().nextId();
        this.setTarget(target);
    }

    public Hyperlink(Page targetPage) {
        this.id = RelationIdGenerator.getInstance().nextId();
        this.setTarget(targetPage);
    }

    public final HyperlinkType getHyperlinkType() {
        return this.type;
    }

    public final String toExportTarget(ExportType documentType) {
        String retval = "";
        switch (this.type) {
            case EXTERNAL:
                // An external link whose target is null throws rather than exporting an empty
                // reference.
                if (this.target != null) {
                    retval = this.target;
                    break;
                }

                throw new IllegalStateException("Target (external) is not defined.");
            case PAGE:
                if (this.targetPage != null) {
                    if (ExportType.isOpenDocument(documentType)) {
                        retval = "#" + this.targetPage.getName();
                    } else {
                        switch (documentType) {
                            case XLSX:
                                // Doubles single quotes inside the quoted sheet name and points at
                                // cell A1, so a page named Q1's becomes "#'Q1''s'!A1".
                                retval = "#'" + this.targetPage.getName().replace("'", "''") + "'!A1";
                                break;
                            case PPTX:
                                // Refers to the page by number, so page 3 becomes "slide3.xml" for
                                // PPTX and "Page#3" for DOCX.
                                retval = "slide" + this.targetPage.getNumber() + ".xml";
                                break;
                            case DOCX:
                                retval = "Page#" + this.targetPage.getNumber();
                                break;
                            default:
                                throw new IllegalStateException("Hyperlink type is not defined.");
                        }
                    }
                } else {
                    throw new IllegalStateException("Target page is not defined.");
                }
                break;
            default:
                throw new IllegalStateException("Hyperlink type is not defined.");
        }

        return retval;
    }

    public final void setTarget(String target) {
        // Switches the type to EXTERNAL but keeps any earlier targetPage, which export then
        // ignores; the page setter likewise keeps the old string.
        this.target = target;
        this.type = HyperlinkType.EXTERNAL;
    }

    public final void setTarget(Page targetPage) {
        this.targetPage = targetPage;
        this.type = HyperlinkType.PAGE;
    }

    public final int getId() {
        return this.id;
    }
}
