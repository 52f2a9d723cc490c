package com.priredex.documents.obfuscated;

/**
 * A handle or connection site of a preset shape.
 * 
 */
class ShapeGuide {

	/**
	 * <p>
	 * The position of this guide as a pair of coordinates or references.
	 * </p>
	 */
	String coordinates;

	/**
	 * <p>
	 * The horizontal range's minimum; it is "0" by default when a maximum
	 * is given.
	 * </p>
	 */
	String horizontalMinimum;

	/**
	 * <p>
	 * The horizontal range's maximum.
	 * </p>
	 */
	String horizontalMaximum;

	/**
	 * <p>
	 * The vertical range's minimum; it is "0" by default when a maximum
	 * is given.
	 * </p>
	 */
	String verticalMinimum;

	/**
	 * <p>
	 * The vertical range's maximum.
	 * </p>
	 */
	String verticalMaximum;

	/**
	 * <p>
	 * Optional additional attribute value of this guide.
	 * </p>
	 */
	String text;

	ShapeGuide(String coordinates, String horizontalMaximum, String verticalMaximum) {

		this.coordinates = coordinates;

		if (horizontalMaximum != null) {

			this.horizontalMinimum = "0";

		}

		this.horizontalMaximum = horizontalMaximum;

		if (verticalMaximum != null) {

			this.verticalMinimum = "0";

		}

		this.verticalMaximum = verticalMaximum;

	}

	ShapeGuide(String coordinates, String horizontalMinimum, String horizontalMaximum, String verticalMinimum,
			String verticalMaximum) {

		this(coordinates, horizontalMaximum, verticalMaximum);

		this.horizontalMinimum = horizontalMinimum;
		this.verticalMinimum = verticalMinimum;

	}

	final String getHorizontalMinimum() {

		return this.horizontalMinimum;

	}

	private void setHorizontalMinimum(String horizontalMinimum) {

		this.horizontalMinimum = horizontalMinimum;

	}

	final String getVerticalMinimum() {

		return this.verticalMinimum;

	}

	private void setVerticalMinimum(String verticalMinimum) {

		this.verticalMinimum = verticalMinimum;

	}

	final String getText() {

		return this.text;

	}

	final void setText(String text) {

		this.text = text;

	}

	private final static float DEFAULT_COORDINATE_SIZE = 21600f;

	final String getCoordinates() {

		return this.coordinates;

	}

	final String getHorizontalMaximum() {

		return this.horizontalMaximum;

	}

	final String getVerticalMaximum() {

		return this.verticalMaximum;

	}

	ShapeGuide() {

	}

}
