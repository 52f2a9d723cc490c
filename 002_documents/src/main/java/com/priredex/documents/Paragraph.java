/*
 * A paragraph of text: an ordered list of runs and a horizontal alignment that starts as LEFT.
 * Each paragraph takes a new id from RelationIdGenerator when it is built.
 */
package com.priredex.documents;

import com.priredex.documents.obfuscated.RelationIdGenerator;

import java.util.ArrayList;
import java.util.List;

public final class Paragraph {
    private int id;
    private List<Run> runs;
    private HorizontalAlignmentType horizontalAlignment;

    public Paragraph() {
        this.id = RelationIdGenerator.getInstance().nextId();
        this.runs = new ArrayList<>();
        this.horizontalAlignment = HorizontalAlignmentType.LEFT;
    }

    public final void addRun(Run run) {
        this.runs.add(run);
    }

    public final List<Run> getRuns() {
        // Returns the stored list itself, so callers that add or remove through it change the
        // paragraph directly.
        return this.runs;
    }

    public final HorizontalAlignmentType getHorizontalAlignment() {
        return this.horizontalAlignment;
    }

    public final void setHorizontalAlignment(HorizontalAlignmentType horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public final int getId() {
        return this.id;
    }
}
