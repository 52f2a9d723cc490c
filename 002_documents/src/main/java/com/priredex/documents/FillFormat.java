/*
 * Holds how an area is filled: a fill kind, the colour, gradient and texture that the kinds draw
 * on, and a transparency value. The colour, gradient and texture getters create a default on first
 * read (white, a linear gradient, a new Texture) and store it, so they never return null. Passing
 * null to any of the three setters keeps the stored value and sets the kind to NO_FILL instead.
 * Equality and hash code look only at colour and kind, and clone copies the gradient and texture
 * through their own clone methods.
 */
package com.priredex.documents;

import java.awt.Color;

public final class FillFormat implements Cloneable {
    /**
     * A new fill starts as NO_FILL, so it draws nothing until setType changes the kind.
     */
    private FillFormatType type = FillFormatType.NO_FILL;
    private float transparency;
    private Color color;
    private Gradient gradient;
    private Texture texture;

    public final FillFormatType getType() {
        return type;
    }

    public final void setType(FillFormatType type) {
        this.type = type;
    }

    public final Color getColor() {
        if (this.color == null) {
            this.color = Color.WHITE;
        }

        return this.color;
    }

    public final void setColor(Color color) {
        if (color != null) {
            this.color = color;
        } else {
            // A null color switches the fill off
            this.type = FillFormatType.NO_FILL;
        }

    }

    public final float getTransparency() {
        return this.transparency;
    }

    public final void setTransparency(float transparency) {
        // Both bounds are accepted, so 0 and 1 pass while 1.01 throws and leaves the old value in
        // place.
        if (transparency < 0.0F || transparency > 1.0F) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        } else {
            this.transparency = transparency;
        }
    }

    public final Gradient getGradient() {
        if (this.gradient == null) {
            // The default is stored, so later reads and edits act on this same gradient object.
            this.gradient = new GradientLinear();
        }

        return this.gradient;
    }

    public final void setGradient(Gradient gradient) {
        if (gradient != null) {
            this.gradient = gradient;
        } else {
            this.type = FillFormatType.NO_FILL;
        }

    }

    public final Texture getTexture() {
        if (this.texture == null) {
            this.texture = new Texture();
        }

        return this.texture;
    }

    public final void setTexture(Texture texture) {
        if (texture != null) {
            this.texture = texture;
        } else {
            this.type = FillFormatType.NO_FILL;
        }

    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so fills that differ only in gradient, texture or
        // transparency are equal and hash alike.
        return (31 + (this.color == null ? 0 : this.color.hashCode())) * 31
                + (this.type == null ? 0 : this.type.hashCode());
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
        FillFormat other = (FillFormat) obj;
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
        return true;
    }

    @Override
    public final FillFormat clone() throws CloneNotSupportedException {
        try {
            FillFormat clone = (FillFormat) super.clone();
            // super.clone copies every field by reference, so the gradient and texture are
            // replaced with their own clones to keep edits to the copy away from this fill. The
            // Color is left shared because java.awt.Color is immutable.
            clone.gradient = this.gradient != null ? this.gradient.clone() : null;
            clone.texture = this.texture != null ? this.texture.clone() : null;
            return clone;
        } catch (Exception e) {
            // Any failure, including one from the Gradient or Texture clone, is rethrown as
            // CloneNotSupportedException with the same message.
            throw new CloneNotSupportedException(e.getLocalizedMessage());
        }
    }
}
