package com.priredex.documents;

/**
 * Vertical alignment of content.
 */
public enum VerticalAlignmentType {

	/**
	 * Align content to top.
	 */
	TOP("t", "top", "top"),
	/**
	 * Align content to vertical center.
	 */
	CENTER("ctr", "middle", "center"),
	/**
	 * Align content to bottom.
	 */
	BOTTOM("b", "bottom", "bottom"),
	/**
	 * Justify content.
	 */
	JUSTIFIED("just", "justify", "justify");

	private final String shortCode, cssValue, xlsxCellValue;

	VerticalAlignmentType(String shortCode, String cssValue, String xlsxCell) {
		this.shortCode = shortCode;
		this.cssValue = cssValue;
		this.xlsxCellValue = xlsxCell;
	}

	/**
	 * Returns the string for the given type of file format describing this
	 * vertical alignment type. Note that {@link #toStringXlsxCells()} should be
	 * preferred for Excel cell.
	 * 
	 * @param exportType
	 *            The type of file format to return the string representation
	 *            for.
	 * @return The requested string representation for the type of file format.
	 */
	public final String getValueFor(ExportType exportType) {
		if (ExportType.isOpenDocument(exportType))
			return cssValue;

		switch (exportType) {
		case XLSX:
		case PPTX:
			return shortCode;
		case DOCX:
			return cssValue;
		}

		String msg = "Type " + exportType + " is not supported here.";
		throw new IllegalStateException(msg);
	}

	/**
	 * Returns the string to define vertical alignment for an XLSX cell.
	 * 
	 * @return The string to define vertical alignment for an XLSX cell.
	 */
	public final String toStringXlsxCells() {
		return this.xlsxCellValue;
	}
}
