/*
 * One page of a Document, identified by a 1-based number. Its name is not held in the page: it is
 * registered with the owning Document under the 0-based page index and read back from there. The
 * shapes list and the table are created on first access, and visibility starts as VISIBLE.
 */
package com.priredex.documents;

import com.priredex.documents.table.Table;

import java.util.ArrayList;
import java.util.List;

public final class Page {
    private static final String defaultNamePrefix = "Page";
    private final int number;
    private List<Shape> shapes = null;
    private Table table = null;
    private PageVisibilityType visibility;
    private final Document document;

    Page(Document document, int number, String name) {
        this.visibility = PageVisibilityType.VISIBLE;
        this.document = document;
        this.number = number;
        // Must come after document and number are assigned, because setName uses both to register
        // the name.
        this.setName(name);
    }

    Page(Document document, int number) {
        // The default name appends the number to the prefix, so page 2 is named "Page2".
        this(document, number, defaultNamePrefix + number);
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getPageIndex() {
        return this.number - 1;
    }

    public final void addShape(Shape shape) {
        this.getShapes().add(shape);
    }

    public final List<Shape> getShapes() {
        if (this.shapes == null) {
            this.shapes = new ArrayList<>();
        }

        return this.shapes;
    }

    private void insertShapeAfter(Shape previousShape, Shape nextShape) {
        // indexOf returns -1 when previousShape is not in the list, so nextShape then goes to
        // index 0, the front.
        this.getShapes().add(this.getShapes().indexOf(previousShape) + 1, nextShape);
    }

    public final Table getTable() {
        if (this.table == null) {
            this.table = Table.createInternalInstance();
        }

        return this.table;
    }

    /**
     * True only once getTable has run, so callers can check without creating a table.
     */
    final boolean hasTable() {
        return this.table != null;
    }

    public final String getName() {
        return this.document.getPageName(this.getPageIndex());
    }

    public final void setName(String newName) throws IllegalArgumentException {
        if (newName != null) {
            // A null name is ignored and the current name stays.
            this.document.registerPageName(newName, Integer.valueOf(this.getPageIndex()));
        }

    }

    public final PageVisibilityType getVisibility() {
        return this.visibility;
    }

    public final void setVisibility(PageVisibilityType visibility) {
        this.visibility = visibility;
    }
}
