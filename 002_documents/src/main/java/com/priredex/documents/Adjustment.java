package com.priredex.documents;

/**
 * An adjusting parameter on a preset shape geometry.
 */
public final class Adjustment
{
    /**
     * The predefined static null instance of this class.
     */
    public static final Adjustment NULL = new Adjustment();
    private float value = 0.5f;

    /**
     * Constructs a new instance of the {@link Adjustment} class with default value.
     */
    public Adjustment()
    {
    }

    /**
     * Constructs a new instance of the {@link Adjustment} class from a float adjustment value.
     * @param value A float adjustment value. The value must be within the range [0..1]
     */
    public Adjustment(final float value)
    {
        setValue(value);
    }

    /**
     * Returns the adjustment value.
     * @return The adjustment value.
     */
    public final float getValue()
    {
        return value;
    }

    /**
     * Sets the adjustment value.
     * @param newValue The new adjustment value. The value must be within the range [0..1]
     */
    public final void setValue(final float newValue)
    {
        if (newValue < 0.0f || newValue > 1.0f)
        {
            throw new IllegalArgumentException("Adjustment must be in the range [0..1]");
        }

        this.value = newValue;
    }
}
