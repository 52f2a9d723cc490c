package com.priredex.documents;

/**
 * Enumerates possible rotations (or text flows) of text in an element.
 */
public enum TextRotationType {

	/**
	 * No rotation is applied to the element, hence it is rendered with the
	 * default text flow.
	 */
	DEFAULT(null, null),
	/**
	 * The text flow is rotated vertically.
	 */
	VERTICAL("vert", "layout-flow:vertical"),
	/**
	 * The text flow is rotated vertically bottom-to-top.
	 */
	VERTICAL_270("vert270", "layout-flow:vertical;mso-layout-flow-alt:bottom-to-top"),;

	/**
	 * The string used to represent this text rotation type in XLSX and PPTX
	 * where <code>null</code> indicates the default rotation.
	 */
	private final String ooxmlValue;

	/**
	 * The string used to represent this text rotation type as CSS style in
	 * DOCX where <code>null</code> indicates the default rotation.
	 */
	private final String cssStyle;

	/**
	 * Creates an enumerable object for the given objects representing the text
	 * rotation in various formats.
	 * 
	 * @param ooxmlValue
	 *            The string describing the rotation in XLSX/PPTX.
	 * @param cssStyle
	 *            The string describing the rotation as CSS style in DOCX.
	 */
	TextRotationType(final String ooxmlValue, final String cssStyle) {

		this.ooxmlValue = ooxmlValue;
		this.cssStyle = cssStyle;

	}

	/**
	 * Returns the string for the given type of file format describing this text
	 * rotation type.
	 * 
	 * @param exportType
	 *            The type of file format to return the string representation for.
	 * @return The requested string representation for the type of file format.
	 */
	public final String getValueFor(ExportType exportType) {

		switch (exportType) {

		case XLSX:
		case PPTX:

			return this.ooxmlValue;

		case DOCX:

			return this.cssStyle;

		default:

			throw new IllegalArgumentException(
					"Export type " + exportType + " is not supported here.");

		}

	}

}
