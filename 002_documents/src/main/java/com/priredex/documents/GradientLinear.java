/*
 * A linear gradient with an angle that starts at 0; setAngle accepts 0 up to but not including
 * 360, so 360 itself throws.
 */
package com.priredex.documents;

public final class GradientLinear extends Gradient {
    private float angle = 0.0F;

    public GradientLinear() {
        super(GradientType.LINEAR);
    }

    public final float getAngle() {
        return this.angle;
    }

    public final void setAngle(float angle) {
        if (angle < 0.0F || angle >= 360.0F) {
            throw new IllegalArgumentException("Angle must be in the range [0..360]");
        } else {
            this.angle = angle;
        }
    }
}
