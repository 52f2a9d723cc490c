package com.priredex.documents;

/**
 * Describes the image alignment, in case it is repeated and the size is not
 * enough to fill up the whole cell.
 * 
 * @see Texture
 */
public enum TextureAlignmentType {

	/**
	 * The image is aligned in the cell's top left corner.
	 */
	TOP_LEFT("tl", "top-left"),
	/**
	 * The image is aligned in the cell's top edge in the center.
	 */
	TOP("t", "top"),
	/**
	 * The image is aligned in the cell's top right corner.
	 */
	TOP_RIGHT("tr", "top-right"),
	/**
	 * The image is aligned in the cell's left edge in center.
	 */
	LEFT("l", "left"),
	/**
	 * The image is aligned in the center of the cell.
	 */
	CENTER("ctr", "center"),
	/**
	 * The image is aligned in the cell's right edge in center.
	 */
	RIGHT("r", "right"),
	/**
	 * The image is aligned in the cell's bottom left corner.
	 */
	BOTTOM_LEFT("bl", "bottom-left"),
	/**
	 * The image is aligned in the cell's bottom edge in the center.
	 */
	BOTTOM("b", "bottom"),
	/**
	 * The image is aligned in the cell's bottom right corner.
	 */
	BOTTOM_RIGHT("br", "bottom-right");

	private final String shortCode, cssValue;

	TextureAlignmentType(final String shortCode, final String cssValue) {
		this.shortCode = shortCode;
		this.cssValue = cssValue;
	}

	public final String getValueFor(final ExportType type) {
		return ExportType.isOoxml(type) ? shortCode : cssValue;
	}
}
