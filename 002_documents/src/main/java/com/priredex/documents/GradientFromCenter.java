/*
 * A radial or rectangular gradient whose centre is given by x and y offsets, each limited to 0..1
 * and starting at 0. The constructor is private, so instances come only from the two factory
 * methods, which fix the type.
 */
package com.priredex.documents;

public final class GradientFromCenter extends Gradient {
    private float x = 0.0F;
    private float y = 0.0F;

    public static final GradientFromCenter createRadialGradient() {
        return new GradientFromCenter(GradientType.RADIAL);
    }

    public static final GradientFromCenter createRectangularGradient() {
        return new GradientFromCenter(GradientType.RECTANGULAR);
    }

    private GradientFromCenter(GradientType gradientType) {
        super(gradientType);
    }

    public final float getX() {
        return this.x;
    }

    public final void setX(float offset) {
        // Both ends are inclusive, and NaN is rejected because it fails both comparisons.
        if (offset >= 0.0F && offset <= 1.0F) {
            this.x = offset;
        } else {
            throw new IllegalArgumentException("X coordinate must be in the range [0..1]");
        }
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float offset) {
        if (offset >= 0.0F && offset <= 1.0F) {
            this.y = offset;
        } else {
            throw new IllegalArgumentException("Y coordinate must be in the range [0..1]");
        }
    }
}
