/*
 * A piece of paragraph text with an optional text format and an optional hyperlink. The hyperlink
 * field is never null: Hyperlink.NULL stands for none, and setHyperlink maps null to it. The text
 * format is created as Arial on the first getTextFormat call, and hasTextFormat reports whether
 * one has been set or read. Each run takes a new id from RelationIdGenerator.
 */
package com.priredex.documents;

import com.priredex.documents.obfuscated.RelationIdGenerator;

public final class Run {
    private int id;
    private String text;
    private Hyperlink hyperlink;
    private TextFormat textFormat;

    public Run(String text) {
        this.id = RelationIdGenerator.getInstance().nextId();
        this.hyperlink = Hyperlink.NULL;
        this.textFormat = null;
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final TextFormat getTextFormat() {
        if (this.textFormat == null) {
            // The default is stored, so later reads return and edit this same format.
            this.textFormat = new TextFormat("Arial");
        }

        return this.textFormat;
    }

    public final boolean hasTextFormat() {
        return this.textFormat != null;
    }

    public final void setTextFormat(TextFormat textFormat) {
        // A null format is ignored and the existing one stays, so a format cannot be cleared once
        // present.
        if (textFormat != null) {
            this.textFormat = textFormat;
        }

    }

    public final boolean hasHyperlink() {
        // Compares identity with the shared NULL instance.
        return this.hyperlink != Hyperlink.NULL;
    }

    public final Hyperlink getHyperlink() {
        return this.hyperlink;
    }

    public final void setHyperlink(Hyperlink hyperlink) {
        this.hyperlink = hyperlink == null ? Hyperlink.NULL : hyperlink;
    }

    public final int getId() {
        return this.id;
    }

    @Override
    public final int hashCode() {
        // Built from hyperlink, text and format but not id, so two runs with the same content hash
        // alike despite different ids.
        return ((31 + (this.hyperlink == null ? 0 : this.hyperlink.hashCode())) * 31
                + (this.text == null ? 0 : this.text.hashCode())) * 31
                + (this.textFormat == null ? 0 : this.textFormat.hashCode());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        Run other = (Run) obj;
        // Hyperlink does not override equals, so only the same Hyperlink object matches; two runs
        // without a link both hold NULL and match.
        if (this.hyperlink == null) {
            if (other.hyperlink != null) {
                return false;
            }
        } else if (!this.hyperlink.equals(other.hyperlink)) {
            return false;
        }
        if (this.text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!this.text.equals(other.text)) {
            return false;
        }
        if (this.textFormat == null) {
            if (other.textFormat != null) {
                return false;
            }
        } else if (!this.textFormat.equals(other.textFormat)) {
            return false;
        }
        return true;
    }
}
