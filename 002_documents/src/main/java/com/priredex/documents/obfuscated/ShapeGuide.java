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
	 * First horizontal range value; it is "0" by default when a horizontal
	 * source is given.
	 * </p>
	 */
	String horizontalMax;

	/**
	 * <p>
	 * Second horizontal range value.
	 * </p>
	 */
	String horizontalSource;

	/**
	 * <p>
	 * First vertical range value; it is "0" by default when a vertical source
	 * is given.
	 * </p>
	 */
	String verticalMax;

	/**
	 * <p>
	 * Second vertical range value.
	 * </p>
	 */
	String verticalSource;

	/**
	 * <p>
	 * Optional additional attribute value of this guide.
	 * </p>
	 */
	String text;

	ShapeGuide(String coordinates, String horizontalSource, String verticalSource) {

		this.coordinates = coordinates;

		if (horizontalSource != null) {

			this.horizontalMax = "0";

		}

		this.horizontalSource = horizontalSource;

		if (verticalSource != null) {

			this.verticalMax = "0";

		}

		this.verticalSource = verticalSource;

	}

	ShapeGuide(String coordinates, String horizontalMax, String horizontalSource, String verticalMax,
			String verticalSource) {

		this(coordinates, horizontalSource, verticalSource);

		this.horizontalMax = horizontalMax;
		this.verticalMax = verticalMax;

	}

	final String getHorizontalMax() {

		return this.horizontalMax;

	}

	private void setHorizontalMax(String horizontalMax) {

		this.horizontalMax = horizontalMax;

	}

	final String getVerticalMax() {

		return this.verticalMax;

	}

	private void setVerticalMax(String verticalMax) {

		this.verticalMax = verticalMax;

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

	final String getHorizontalSource() {

		return this.horizontalSource;

	}

	final String getVerticalSource() {

		return this.verticalSource;

	}

	ShapeGuide() {

	}

}
