package com.priredex.documents.obfuscated;

import com.priredex.documents.Shape;
import com.priredex.documents.ShapeType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This shape type implements a generic freeform shape defined by a list of
 * points.
 * </p>
 * 
 * @see Shape
 */
public final class CustomShape extends Shape {

	/**
	 * A list of points which can be connected with line segments.
	 */
	private List<DirectedPoint> pathSegments;

	/**
	 * A boolean flag to indicate if a shape is closed so its edges contain a line
	 * that draws from the last point to the first point in the shape so it becomes
	 * drawn and filled as polygon instead of just a polyline.
	 */
	private boolean closed;

	public CustomShape() {

		super(ShapeType.CUSTOM);

		this.pathSegments = new ArrayList<DirectedPoint>();

		// OFF BY DEFAULT
		this.closed = false;

	}

	public final List<DirectedPoint> getPathSegments() {

		return this.pathSegments;

	}

	/**
	 * <p>
	 * A boolean flag to indicate if a shape is closed so its edges contain a line
	 * that draws from the last point to the first point in the shape so it becomes
	 * drawn and filled as polygon instead of just a polyline.
	 * </p>
	 * 
	 * @return <code>true</code> if the shape is closed, otherwise
	 *         <code>false</code>.
	 */
	public final boolean isClosed() {

		return this.closed;

	}

	/**
	 * <p>
	 * A boolean flag to indicate if a shape is closed so its edges contain a line
	 * that draws from the last point to the first point in the shape so it becomes
	 * drawn and filled as polygon instead of just a polyline.
	 * </p>
	 * 
	 * @param closed
	 *            <code>true</code> if the shape should be closed, otherwise
	 *            <code>false</code>.
	 */
	public final void setClosed(final boolean closed) {

		this.closed = closed;

	}

}
