package com.priredex.documents;

/**
 * The kind of the mirror effect for the texture.
 * 
 * @see Texture
 */
public enum TextureMirrorType {

	/**
	 * No mirror effect is applied.
	 */
	NONE("none"),
	/**
	 * The image is mirrored on the horizontal axis.
	 */
	HORIZONTAL("x"),
	/**
	 * The image is mirrored on the vertical axis.
	 */
	VERTICAL("y"),
	/**
	 * The image is mirrored on both axis.
	 */
	BOTH("xy");

	private final String code;

	TextureMirrorType(final String code) {
		this.code = code;
	}

	public final String getValueFor(final ExportType type) {
		if (ExportType.isOoxml(type)) {
			return this.code;
		}
		throw new IllegalStateException("TextureMirrorType not supported in "
				+ type);

	}

}
