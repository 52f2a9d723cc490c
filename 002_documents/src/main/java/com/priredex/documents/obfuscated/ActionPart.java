package com.priredex.documents.obfuscated;

import java.io.IOException;

import javax.xml.stream.XMLStreamException;

/**
 * Runs an action where the template meets its conditions: in place of the elements that the start
 * condition matches, which are left out with their text, and before the end tags that the end
 * condition matches.
 */
final class ActionPart implements DocumentPart {

    private final Action action;
    private final Condition start;
    private final Condition end;
    private Placement placement = Placement.BEFORE;

    ActionPart(Action action, Condition start, Condition end) {
        this.action = action;
        this.start = start;
        this.end = end;
    }

    public boolean hasMore() {
        this.placement = this.start.evaluate() ? Placement.ON_IT : Placement.BEFORE;
        return this.placement == Placement.ON_IT;
    }

    public void begin() throws XMLStreamException, IOException {
        this.action.run();
    }

    public void writeEnd() {
    }

    public void skip() {
    }

    public boolean isFinished() {
        return this.end.evaluate();
    }

    public void writeRemaining() throws XMLStreamException, IOException {
        this.action.run();
    }

    public Placement currentItem() {
        return this.placement;
    }
}
