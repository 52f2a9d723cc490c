/*
 * Base for gradient fills: a GradientType fixed by the subclass, start and end colours with a stop
 * position for each, and a rotate flag. A new gradient runs from black to white, with both stops
 * at 0.5 and rotate on. The stop setters accept only values from 0 to 1 inclusive and throw
 * otherwise, leaving the old value.
 */
package com.priredex.documents;

import java.awt.Color;

public abstract class Gradient implements Cloneable {
    private final GradientType type;
    private Color startColor;
    private float startColorStop;
    private Color endColor;
    private float endColorStop;
    private boolean rotate;

    public Gradient(GradientType type) {
        this.startColor = Color.BLACK;
        this.startColorStop = 0.5F;
        this.endColor = Color.WHITE;
        this.endColorStop = 0.5F;
        this.rotate = true;
        this.type = type;
    }

    public Color getStartColor() {
        return this.startColor;
    }

    public void setStartColor(Color startColor) {
        this.startColor = startColor;
    }

    public Color getEndColor() {
        return this.endColor;
    }

    public void setEndColor(Color endColor) {
        this.endColor = endColor;
    }

    public GradientType getType() {
        return this.type;
    }

    public boolean isRotate() {
        return this.rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public float getStartColorStop() {
        return this.startColorStop;
    }

    public void setStartColorStop(float startColorStop) {
        if (startColorStop >= 0.0F && startColorStop <= 1.0F) {
            this.startColorStop = startColorStop;
            return;
        }

        // Reached for values outside [0, 1] and also for NaN, since NaN fails both comparisons.
        throw new IllegalArgumentException("Color stop must be in the range [0..1]");
    }

    public float getEndColorStop() {
        return this.endColorStop;
    }

    public void setEndColorStop(float endColorStop) {
        if (endColorStop >= 0.0F && endColorStop <= 1.0F) {
            this.endColorStop = endColorStop;
            return;
        }

        throw new IllegalArgumentException("Color stop must be in the range [0..1]");
    }

    @Override
    protected Gradient clone() throws CloneNotSupportedException {
        try {
            return (Gradient) super.clone();
        } catch (Exception e) {
            throw new CloneNotSupportedException(e.getLocalizedMessage());
        }
    }
}
