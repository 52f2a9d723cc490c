package com.priredex.documents;

/**
 * Defines a rectangular area to include in the picture on the slide.
 * Some portions of the picture are not displayed.
 */
public final class CropFormat
{
    private double left;
    private double right;
    private double top;
    private double bottom;

    /**
     * Returns the left offset of the projected rectangular area relative to the edge of the source image.
     * @return A double.
     */
    public final double getLeft()
    {
        return left;
    }

    /**
     * Sets the left offset of the projected rectangular area relative to the edge of the source image.
     * @param newLeft A double.
     */
    public final void setLeft(final double newLeft)
    {
        left = newLeft;
    }

    /**
     * Returns the right offset of the projected rectangular area relative to the edge of the source image.
     * @return A double.
     */
    public final double getRight()
    {
        return right;
    }

    /**
     * Sets the right offset of the projected rectangular area relative to the edge of the source image.
     * @param newRight A double.
     */
    public final void setRight(final double newRight)
    {
        right = newRight;
    }

    /**
     * Returns the top offset of the projected rectangular area relative to the edge of the source image.
     * @return A double.
     */
    public final double getTop()
    {
        return top;
    }

    /**
     * Sets the top offset of the projected rectangular area relative to the edge of the source image.
     * @param newTop A double.
     */
    public final void setTop(final double newTop)
    {
        top = newTop;
    }

    /**
     * Returns the bottom offset of the projected rectangular area relative to the edge of the source image.
     * @return A double.
     */
    public final double getBottom()
    {
        return bottom;
    }

    /**
     * Sets the bottom offset of the projected rectangular area relative to the edge of the source image.
     * @param newBottom A double.
     */
    public final void setBottom(final double newBottom)
    {
        bottom = newBottom;
    }
}
