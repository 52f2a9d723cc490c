/*
 * Holds a mutable stroke description made of width, colour and line type, starting from a
 * 0.75-wide solid black stroke. Setters change one property at a time, and the width and colour
 * setters refuse some input. The equals, hashCode and clone methods all work over the same three
 * fields, so two formats with identical settings compare equal and hash alike.
 */
package com.priredex.documents;

import java.awt.Color;

/**
 * Stroke format.
 */
public final class StrokeFormat implements Cloneable {

    private float width;
    private Color color;
    private StrokeFormatType type;

    public StrokeFormat() {
        this.width = 0.75f;
        this.color = Color.BLACK;
        this.type = StrokeFormatType.SOLID;
    }

    /**
     * Returns the stroke width
     * 
     * @return the stroke width
     */
    public final float getWidth() {
        return this.width;
    }

    /**
     * Sets the stroke width
     * 
     * @param width the stroke width (positive)
     * @throws IllegalArgumentException if {@code width <=0}
     */
    public final void setWidth(float width) {
        // Zero and negative widths are rejected here, so setWidth(0f) throws while setWidth(0.01f)
        // is stored as given.
        if (width <= 0.0f) {
            throw new IllegalArgumentException("Width must be positive.");
        }
        this.width = width;
    }

    public final Color getColor() {
        return this.color;
    }

    public final void setColor(Color color) {
        // A null colour is ignored rather than stored, so the previous colour stays in place.
        if (color != null) {
            this.color = color;
        }
    }

    public final StrokeFormatType getType() {
        return this.type;
    }

    public final void setType(StrokeFormatType type) {
        // Unlike colour, a null type is stored as given; equals and hashCode treat null as a value
        // of its own.
        this.type = type;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.color == null) ? 0 : this.color.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        // Width is hashed by its bit pattern, matching equals, so 0.0f and -0.0f give different
        // hashes.
        result = prime * result + Float.floatToIntBits(this.width);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (getClass() != obj.getClass()) {
            return false;
        }

        StrokeFormat other = (StrokeFormat) obj;
        if (this.color == null) {
            if (other.color != null) {
                return false;
            }
        } else if (!this.color.equals(other.color)) {
            return false;
        }

        if (this.type == null) {
            if (other.type != null) {
                return false;
            }
        } else if (!this.type.equals(other.type)) {
            return false;
        }

        // Comparing bit patterns means formats with widths 0.0f and -0.0f are unequal even though
        // those floats compare == as numbers.
        if (Float.floatToIntBits(this.width) != Float.floatToIntBits(other.width)) {
            return false;
        }

        return true;
    }

    @Override
    public final StrokeFormat clone() throws CloneNotSupportedException {
        try {
            // Object.clone copies the fields shallowly, so the copy shares the same Color and type
            // references as the original.
            return (StrokeFormat)super.clone();
        } catch (Exception e) {
            throw new CloneNotSupportedException(e.getLocalizedMessage());
        }
    }

}
