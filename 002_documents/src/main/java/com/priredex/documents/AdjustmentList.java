package com.priredex.documents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a collection of {@link Adjustment} instances for a specific shape geometry.
 */
public final class AdjustmentList implements Iterable<Adjustment>, Iterator<Adjustment>
{
    /**
     * Enumerates the orientation of the {@link AdjustmentList} collection.
     */
    public enum Orientation
    {
        VERTICAL, HORIZONTAL, MS_HORIZONTAL
    }

    /**
     * The predefined static null instance of this class.
     */
    public static final AdjustmentList NULL = new AdjustmentList(Orientation.HORIZONTAL, (float[]) null);
    private final Orientation orientation;
    private final List<Adjustment> adjustments;
    private final Iterator<Adjustment> cursor;

    /**
     * Constructs a new instance of {@link AdjustmentList} class.
     * @param newOrientation The orientation of the collection.
     * @param adjustmentValues The predefined adjustment values.
     */
    public AdjustmentList(final Orientation newOrientation, final float... adjustmentValues)
    {
        orientation = newOrientation;

        if (adjustmentValues != null)
        {
            List<Adjustment> newList = new ArrayList<Adjustment>(adjustmentValues.length);

            for (int i = 0; i < adjustmentValues.length; ++i)
            {
                newList.add(new Adjustment(adjustmentValues[i]));
            }

            adjustments = Collections.unmodifiableList(newList);
        }
        else
        {
            this.adjustments = Collections.emptyList();
        }
        cursor = adjustments.iterator();
    }

    /**
     * Returns an unmodifiable list of {@link Adjustment} instances.
     * @return An unmodifiable list.
     */
    public final List<Adjustment> getAdjustments()
    {
        return adjustments;
    }

    /**
     * Returns the orientation of the {@link AdjustmentList} collection.
     * @return An {@link AdjustmentList.Orientation} enumeration value.
     */
    public final AdjustmentList.Orientation getOrientation()
    {
        return orientation;
    }

    /**
     * Returns the number of elements in this {@link AdjustmentList} instance.
     * @return An integer value greater than or equal to 0.
     */
    public final int size()
    {
        return adjustments.size();
    }

    /**
     * Returns {@code true} if this collection is empty.
     * @return {@code true} if this collection is empty; {@code false} if not.
     */
    public final boolean isEmpty()
    {
        return adjustments.isEmpty();
    }

    /**
     * Gets an {@link Adjustment} instance at the specified index.
     * @return An {@link Adjustment} instance.
     */
    public final Adjustment get(final int index)
    {
        return adjustments.get(index);
    }

    /**
     * Returns {@code true} if the collection has an element that {@link #next()} has not returned yet.
     * @return {@code true} if the collection has such an element; {@code false} if not.
     */
    public final boolean hasNext()
    {
        return cursor.hasNext();
    }

    /**
     * Returns the next element of the collection.
     * @see Iterator#next()
     */
    public final Adjustment next()
    {
        return cursor.next();
    }

    /**
     * Calls remove on a fresh iterator over the unmodifiable list, which always fails.
     * @see Iterator#remove()
     */
    public final void remove()
    {
        adjustments.iterator().remove();
    }

    public final Iterator<Adjustment> iterator()
    {
        return adjustments.iterator();
    }
}
